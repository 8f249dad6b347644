/*
 * Binds the eight views of a share list row to the matching fields of a
 * ShareListByIDAdapter.ViewHolder, looking each one up by its resource id and casting it to the
 * field's type; unbind sets the same eight fields back to null.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareListByIDAdapter$ViewHolder$$ViewBinder<T extends ShareListByIDAdapter.ViewHolder> implements
        ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override
  public void unbind(T target) {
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
