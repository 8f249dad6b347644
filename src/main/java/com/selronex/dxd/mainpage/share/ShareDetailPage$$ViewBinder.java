/*
 * Connects the views of the share detail layout to the fields of a ShareDetailPage, and clears
 * those fields again later. bind looks up each view by ID in source, casts it to the declared type
 * of the target field and stores it there. It also gives the back image a click listener that
 * forwards to target.onClick. unbind sets the same fields back to null. ButterKnife.bind and
 * ButterKnife.unbind on the page reach these two methods, so bind runs when the view is created
 * and unbind when it is destroyed.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selronex.dxd.R;

public class ShareDetailPage$$ViewBinder<T extends com.selronex.dxd.mainpage.share.ShareDetailPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView. If the layout lacks any of these IDs, binding
   * fails with an error that quotes the description string, rather than leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_detail_layout_image, "field 'image'");
    target.image = finder.castView(view, R.id.share_detail_layout_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_gridview, "field 'images'");
    target.images = finder.castView(view, R.id.share_detail_layout_gridview, "field 'images'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_name, "field 'name'");
    target.name = finder.castView(view, R.id.share_detail_layout_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_text, "field 'text'");
    target.text = finder.castView(view, R.id.share_detail_layout_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_time, "field 'time'");
    target.time = finder.castView(view, R.id.share_detail_layout_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_address, "field 'address'");
    target.address = finder.castView(view, R.id.share_detail_layout_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.share_detail_layout_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_edittext_withdel, "field 'editText'");
    target.editText = finder.castView(view, R.id.share_detail_layout_edittext_withdel, "field 'editText'");
    view = finder.findRequiredView(source, R.id.share_detail_layout_send, "field 'send'");
    target.send = finder.castView(view, R.id.share_detail_layout_send, "field 'send'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.likesName, "field 'likesName'");
    target.likesName = finder.castView(view, R.id.likesName, "field 'likesName'");
    // The description names both the field and the method because this one view is stored in a
    // field and also receives the click handler. The view is cast and stored first, and the
    // listener is attached to it afterwards.
    view = finder.findRequiredView(source, R.id.app_left_img, "field 'appLeftImg' and method 'onClick'");
    target.appLeftImg = finder.castView(view, R.id.app_left_img, "field 'appLeftImg'");
    // The debouncing listener drops further clicks that arrive before it resets after the previous
    // one. A quick double tap on back therefore reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_title_textview, "field 'appTitleTextview'");
    target.appTitleTextview = finder.castView(view, R.id.app_title_textview, "field 'appTitleTextview'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.circle, "field 'circle'");
    target.circle = finder.castView(view, R.id.circle, "field 'circle'");
  }

  /**
   * Nulls exactly the fields that bind set, so the page's callbacks that test a view for null
   * treat the views as gone. The click listener stays attached to the detached back view.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.images = null;
    target.name = null;
    target.text = null;
    target.time = null;
    target.address = null;
    target.listView = null;
    target.editText = null;
    target.send = null;
    target.empty = null;
    target.likesName = null;
    target.appLeftImg = null;
    target.appTitleTextview = null;
    target.weixin = null;
    target.circle = null;
  }
}
