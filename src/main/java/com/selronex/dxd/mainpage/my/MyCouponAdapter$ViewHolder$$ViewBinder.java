/*
 * Binds the five views of one coupon list row into a MyCouponAdapter.ViewHolder by layout id, each
 * found as a required view and cast to its field's type. unbind nulls the same five fields so the
 * holder stops referring to the row's views.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class MyCouponAdapter$ViewHolder$$ViewBinder<T extends MyCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is only used in ButterKnife's error when the id is missing from the
    // row layout or its view has another type.
    view = finder.findRequiredView(source, R.id.my_coupon_list_item_amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.my_coupon_list_item_amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.my_coupon_list_item_days, "field 'days'");
    target.days = finder.castView(view, R.id.my_coupon_list_item_days, "field 'days'");
    view = finder.findRequiredView(source, R.id.my_coupon_list_item_expirytime, "field 'expirytime'");
    target.expirytime = finder.castView(view, R.id.my_coupon_list_item_expirytime, "field 'expirytime'");
    view = finder.findRequiredView(source, R.id.my_coupon_view, "field 'coupon_view'");
    target.coupon_view = finder.castView(view, R.id.my_coupon_view, "field 'coupon_view'");
    view = finder.findRequiredView(source, R.id.tv_condition_money, "field 'tvConditionMoney'");
    target.tvConditionMoney = finder.castView(view, R.id.tv_condition_money, "field 'tvConditionMoney'");
  }

  @Override public void unbind(T target) {
    target.amount = null;
    target.days = null;
    target.expirytime = null;
    target.coupon_view = null;
    target.tvConditionMoney = null;
  }
}
