/*
 * Wires the six view fields of a coupon list row holder to their views by resource id, and clears
 * them again. bind looks up each id in the given source, failing if it is absent, and casts it to
 * the field's type. unbind sets every field to null, so the holder keeps no view references after
 * release.
 */
package com.selronex.dxd.mainpage.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view and casts it into the matching field. The quoted
   * description names the field in any error raised for a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list_item_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.coupon_list_item_check, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.coupon_list_item_amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.coupon_list_item_amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.coupon_list_item_days, "field 'days'");
    target.days = finder.castView(view, R.id.coupon_list_item_days, "field 'days'");
    view = finder.findRequiredView(source, R.id.coupon_list_item_expirytime, "field 'expirytime'");
    target.expirytime = finder.castView(view, R.id.coupon_list_item_expirytime, "field 'expirytime'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'coupon_view'");
    target.coupon_view = finder.castView(view, R.id.coupon_view, "field 'coupon_view'");
    view = finder.findRequiredView(source, R.id.tv_condition_money, "field 'tvConditionMoney'");
    target.tvConditionMoney = finder.castView(view, R.id.tv_condition_money, "field 'tvConditionMoney'");
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.amount = null;
    target.days = null;
    target.expirytime = null;
    target.coupon_view = null;
    target.tvConditionMoney = null;
  }
}
