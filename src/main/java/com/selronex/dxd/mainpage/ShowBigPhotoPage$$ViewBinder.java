/*
 * Binds the five views of ShowBigPhotoPage. bind finds each id in source through the finder, casts
 * the view to the field's type and assigns it; unbind sets those fields back to null.
 * findRequiredView fails when a layout lacks an id, so a missing view stops binding instead of
 * leaving a null field. The quoted string names the field in that failure message.
 */
package com.selronex.dxd.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.HackyViewPager;

public class ShowBigPhotoPage$$ViewBinder<T extends ShowBigPhotoPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.download_img_fl, "field 'imagefl'");
    target.imagefl = finder.castView(view, R.id.download_img_fl, "field 'imagefl'");
    view = finder.findRequiredView(source, R.id.download_img_index_text, "field 'text'");
    target.text = finder.castView(view, R.id.download_img_index_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.download_img_bottom_text, "field 'bottomText'");
    target.bottomText = finder.castView(view, R.id.download_img_bottom_text, "field 'bottomText'");
    view = finder.findRequiredView(source, R.id.download_img, "field 'img'");
    target.img = finder.castView(view, R.id.download_img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.imagefl = null;
    target.text = null;
    target.bottomText = null;
    target.img = null;
  }
}
