/*
 * Connects CouponPage's list, bottom bar, selected-coupon text, confirm button and empty-state
 * view to their resource ids, and releases them. bind fails on any id missing from the source and
 * casts each view to its field type. unbind nulls all five fields so the fragment keeps no views
 * after unbinding.
 */
package com.selronex.dxd.mainpage.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class CouponPage$$ViewBinder<T extends CouponPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Find and cast run in pairs, one pair per field. The quoted field name appears in any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.coupon_list_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.coupon_list_buttomview, "field 'buttomview'");
    target.buttomview = finder.castView(view, R.id.coupon_list_buttomview, "field 'buttomview'");
    view = finder.findRequiredView(source, R.id.coupon_list_couponinfo, "field 'couponinfo'");
    target.couponinfo = finder.castView(view, R.id.coupon_list_couponinfo, "field 'couponinfo'");
    view = finder.findRequiredView(source, R.id.coupon_list_sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.coupon_list_sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.coupon_list_noinfo, "field 'noinfo'");
    target.noinfo = finder.castView(view, R.id.coupon_list_noinfo, "field 'noinfo'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.buttomview = null;
    target.couponinfo = null;
    target.sure = null;
    target.noinfo = null;
  }
}
