/*
 * Copies the eight cart views out of an inflated layout into the fragment's fields, and clears
 * them again. bind looks up each id with findRequiredView, then castView converts the found view
 * to the field's declared type. unbind sets the same eight fields to null, so it must stay in step
 * with bind field for field.
 */
package com.selronex.dxd.mainpage.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class MainPageThirdPage$$ViewBinder<T extends com.selronex.dxd.mainpage.cart.MainPageThirdPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each id must be present in the layout; the quoted
    // field name is the text used in the error if it is missing.
    View view;
    view = finder.findRequiredView(source, R.id.shopping_list_view, "field 'shoppingView'");
    target.shoppingView = finder.castView(view, R.id.shopping_list_view, "field 'shoppingView'");
    view = finder.findRequiredView(source, R.id.shopping_list_total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.shopping_list_total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.shopping_list_view_choose, "field 'choosebtn'");
    target.choosebtn = finder.castView(view, R.id.shopping_list_view_choose, "field 'choosebtn'");
    view = finder.findRequiredView(source, R.id.shopping_list_goto_settlementcart, "field 'settleButton'");
    target.settleButton = finder.castView(view, R.id.shopping_list_goto_settlementcart, "field 'settleButton'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.app_left_img, "field 'appLeftImg'");
    target.appLeftImg = finder.castView(view, R.id.app_left_img, "field 'appLeftImg'");
    view = finder.findRequiredView(source, R.id.app_left_textview, "field 'appLeftTextview'");
    target.appLeftTextview = finder.castView(view, R.id.app_left_textview, "field 'appLeftTextview'");
    view = finder.findRequiredView(source, R.id.app_left_ll, "field 'appLeftLl'");
    target.appLeftLl = finder.castView(view, R.id.app_left_ll, "field 'appLeftLl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed view hierarchy, so these
    // fields are null until the next bind.
    target.shoppingView = null;
    target.totalPrice = null;
    target.choosebtn = null;
    target.settleButton = null;
    target.empty = null;
    target.appLeftImg = null;
    target.appLeftTextview = null;
    target.appLeftLl = null;
  }
}
