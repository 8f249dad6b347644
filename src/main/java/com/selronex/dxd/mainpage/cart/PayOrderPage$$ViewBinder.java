/*
 * Copies view references from the inflated payment layout into the six annotated fields of a
 * PayOrderPage, and clears them again. bind looks up each id with findRequiredView, which fails
 * with the quoted field description if the id is absent. castView then casts each view to the
 * field's declared type.
 */
package com.selronex.dxd.mainpage.cart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.PayTypeChooseWidget;

public class PayOrderPage$$ViewBinder<T extends PayOrderPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payorder_choosetype, "field 'choose'");
    target.choose = finder.castView(view, R.id.payorder_choosetype, "field 'choose'");
    view = finder.findRequiredView(source, R.id.payorder_totalprice, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.payorder_totalprice, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.payorder_coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.payorder_coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.payorder_needpay, "field 'needPay'");
    target.needPay = finder.castView(view, R.id.payorder_needpay, "field 'needPay'");
    view = finder.findRequiredView(source, R.id.payorder_sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.payorder_sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.payorder_distributionFee, "field 'distributionFee'");
    target.distributionFee = finder.castView(view, R.id.payorder_distributionFee, "field 'distributionFee'");
  }

  /**
   * This must mirror bind field for field, because a field bound above but not nulled here would
   * keep its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.choose = null;
    target.totalPrice = null;
    target.coupon = null;
    target.needPay = null;
    target.sure = null;
    target.distributionFee = null;
  }
}
