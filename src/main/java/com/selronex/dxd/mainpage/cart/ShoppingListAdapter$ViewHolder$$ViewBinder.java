/*
 * Copies the row widgets of one shopping-cart list item into the fields of a
 * ShoppingListAdapter.ViewHolder, and later clears them. bind finds each of the twelve views by
 * its resource id under the given source, casts it to the field's declared type and stores it on
 * the target. unbind sets the same twelve fields back to null, so the holder must be bound again
 * before those fields are read.
 */
package com.selronex.dxd.mainpage.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NumberChooseWidget;
import com.selronex.dxd.common.view.RectImageView;

/**
 * The type bound lets bind and unbind write the holder's package-visible view fields directly for
 * any ShoppingListAdapter.ViewHolder.
 */
public class ShoppingListAdapter$ViewHolder$$ViewBinder<T extends ShoppingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a required view, then casts it to the field's type. ButterKnife
   * reports an error naming the quoted field when the id is missing, so a layout that lacks one of
   * these ids, or holds a view of another type, fails here instead of later at use.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_checkimage, "field 'checkImage'");
    target.checkImage = finder.castView(view, R.id.shoppingcart_list_item_checkimage, "field 'checkImage'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_image, "field 'shoppingImage'");
    target.shoppingImage = finder.castView(view, R.id.shoppingcart_list_item_image, "field 'shoppingImage'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_title, "field 'shoppingTitle'");
    target.shoppingTitle = finder.castView(view, R.id.shoppingcart_list_item_title, "field 'shoppingTitle'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_price, "field 'shoppingPrice'");
    target.shoppingPrice = finder.castView(view, R.id.shoppingcart_list_item_price, "field 'shoppingPrice'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_editor, "field 'editor'");
    target.editor = finder.castView(view, R.id.shoppingcart_list_item_editor, "field 'editor'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_number, "field 'shoppingNumber'");
    target.shoppingNumber = finder.castView(view, R.id.shoppingcart_list_item_number, "field 'shoppingNumber'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_info, "field 'infoRL'");
    target.infoRL = finder.castView(view, R.id.shoppingcart_list_item_info, "field 'infoRL'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_editormode, "field 'editormodeRL'");
    target.editormodeRL = finder.castView(view, R.id.shoppingcart_list_item_editormode, "field 'editormodeRL'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.shoppingcart_list_item_sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_del, "field 'del'");
    target.del = finder.castView(view, R.id.shoppingcart_list_item_del, "field 'del'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_shownumber, "field 'showNumber'");
    target.showNumber = finder.castView(view, R.id.shoppingcart_list_item_shownumber, "field 'showNumber'");
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_type, "field 'itemType'");
    target.itemType = finder.castView(view, R.id.shoppingcart_list_item_type, "field 'itemType'");
  }

  /**
   * Releases every view reference set by bind so the holder no longer keeps the row's views alive;
   * after this the fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.checkImage = null;
    target.shoppingImage = null;
    target.shoppingTitle = null;
    target.shoppingPrice = null;
    target.editor = null;
    target.shoppingNumber = null;
    target.infoRL = null;
    target.editormodeRL = null;
    target.sure = null;
    target.del = null;
    target.showNumber = null;
    target.itemType = null;
  }
}
