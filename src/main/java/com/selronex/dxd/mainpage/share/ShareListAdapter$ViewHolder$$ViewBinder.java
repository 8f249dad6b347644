/*
 * Fills a share list row's ViewHolder from its item view: each of the eight widgets, the image
 * grid, name, text, avatar, comment, time, like and address views, is found by ID and cast to its
 * field's type, and unbind clears all eight again. A missing ID makes findRequiredView throw
 * instead of leaving a null field.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareListAdapter$ViewHolder$$ViewBinder<T extends com.selronex.dxd.mainpage.share.ShareListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings name the target field and only appear in the error raised when a
    // view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.style_share_list_item_gridview, "field 'images'");
    target.images = finder.castView(view, R.id.style_share_list_item_gridview, "field 'images'");
    view = finder.findRequiredView(source, R.id.share_listitem_name, "field 'name'");
    target.name = finder.castView(view, R.id.share_listitem_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.share_listitem_text, "field 'text'");
    target.text = finder.castView(view, R.id.share_listitem_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.share_listitem_image, "field 'image'");
    target.image = finder.castView(view, R.id.share_listitem_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.share_listitem_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.share_listitem_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.share_listitem_time, "field 'time'");
    target.time = finder.castView(view, R.id.share_listitem_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.share_listitem_like, "field 'like'");
    target.like = finder.castView(view, R.id.share_listitem_like, "field 'like'");
    view = finder.findRequiredView(source, R.id.share_listitem_address, "field 'address'");
    target.address = finder.castView(view, R.id.share_listitem_address, "field 'address'");
  }

  /**
   * Nulling the fields releases the row's view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.images = null;
    target.name = null;
    target.text = null;
    target.image = null;
    target.comment = null;
    target.time = null;
    target.like = null;
    target.address = null;
  }
}
