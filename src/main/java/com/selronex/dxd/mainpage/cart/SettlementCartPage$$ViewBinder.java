/*
 * Connects the settlement page's widget fields to views in its inflated layout, and later releases
 * them. bind looks up each view by resource id through the supplied finder and casts it to the
 * field's type. unbind sets the same twenty-one fields back to null. SettlementCartPage runs these
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.selronex.dxd.mainpage.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.DrawableCenterTextView;
import com.selronex.dxd.common.view.NoScrollListView;

/**
 * The bound type parameter lets one binder serve SettlementCartPage and any subclass of it, since
 * it only touches fields declared there.
 */
public class SettlementCartPage$$ViewBinder<T extends com.selronex.dxd.mainpage.cart.SettlementCartPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here
   * instead of leaving a null field behind. The quoted field description is the text that
   * identifies the field in that failure, and castView uses it again when the view has the wrong
   * class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference, reused for each lookup before its result is cast into the target field.
    View view;
    view = finder.findRequiredView(source, R.id.settlementcart_address_name, "field 'addressName'");
    target.addressName = (TextView) finder.castView(view, R.id.settlementcart_address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.settlementcart_address_phone, "field 'addressPhone'");
    target.addressPhone = (TextView) finder.castView(view, R.id.settlementcart_address_phone, "field 'addressPhone'");
    view = finder.findRequiredView(source, R.id.settlementcart_address_address, "field 'addressDetailAddress'");
    target.addressDetailAddress = (TextView) finder.castView(view, R.id.settlementcart_address_address, "field 'addressDetailAddress'");
    view = finder.findRequiredView(source, R.id.settlementcart_total_price, "field 'totalPrice'");
    target.totalPrice = (TextView) finder.castView(view, R.id.settlementcart_total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.settlementcart_payorder, "field 'payOrderButton'");
    target.payOrderButton = (Button) finder.castView(view, R.id.settlementcart_payorder, "field 'payOrderButton'");
    view = finder.findRequiredView(source, R.id.settlementcart_list, "field 'list'");
    target.list = (NoScrollListView) finder.castView(view, R.id.settlementcart_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.settlementcart_use_discount, "field 'discount'");
    target.discount = (LinearLayout) finder.castView(view, R.id.settlementcart_use_discount, "field 'discount'");
    view = finder.findRequiredView(source, R.id.settlementcart_total_discount, "field 'showdiscount'");
    target.showdiscount = (TextView) finder.castView(view, R.id.settlementcart_total_discount, "field 'showdiscount'");
    view = finder.findRequiredView(source, R.id.settlementcart_list_newaddress, "field 'newAddress'");
    target.newAddress = (DrawableCenterTextView) finder.castView(view, R.id.settlementcart_list_newaddress, "field 'newAddress'");
    view = finder.findRequiredView(source, R.id.settlementcart_list_chooseaddress, "field 'chooseAddress'");
    target.chooseAddress = (RelativeLayout) finder.castView(view, R.id.settlementcart_list_chooseaddress, "field 'chooseAddress'");
    view = finder.findRequiredView(source, R.id.settlementcart_address_rl1, "field 'chooseAddressRl'");
    target.chooseAddressRl = (RelativeLayout) finder.castView(view, R.id.settlementcart_address_rl1, "field 'chooseAddressRl'");
    // The three row layouts are stored as plain View without a cast, because the page only
    // attaches click listeners to them.
    view = finder.findRequiredView(source, R.id.sendTimeLayout, "field 'sendTimeLayout'");
    target.sendTimeLayout = view;
    view = finder.findRequiredView(source, R.id.sendDateLayout, "field 'sendDateLayout'");
    target.sendDateLayout = view;
    view = finder.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'");
    target.remarkLayout = view;
    view = finder.findRequiredView(source, R.id.sendTime, "field 'sendTime'");
    target.sendTime = (TextView) finder.castView(view, R.id.sendTime, "field 'sendTime'");
    view = finder.findRequiredView(source, R.id.sendDate, "field 'sendDate'");
    target.sendDate = (TextView) finder.castView(view, R.id.sendDate, "field 'sendDate'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (TextView) finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.settlementcart_total_count, "field 'total_count'");
    target.total_count = (TextView) finder.castView(view, R.id.settlementcart_total_count, "field 'total_count'");
    view = finder.findRequiredView(source, R.id.settlementcart_discount, "field 'mdiscount'");
    target.mdiscount = (TextView) finder.castView(view, R.id.settlementcart_discount, "field 'mdiscount'");
    view = finder.findRequiredView(source, R.id.settlementcart_distributionFee, "field 'distributionFee'");
    target.distributionFee = (TextView) finder.castView(view, R.id.settlementcart_distributionFee, "field 'distributionFee'");
    view = finder.findRequiredView(source, R.id.settlementcart_freeDistributionFeeAmount, "field 'freeDistributionFeeAmount'");
    target.freeDistributionFeeAmount = (TextView) finder.castView(view, R.id.settlementcart_freeDistributionFeeAmount, "field 'freeDistributionFeeAmount'");
  }

  /**
   * Clearing every field lets the fragment drop its references to a destroyed view hierarchy. This
   * list has to match the one in bind, or a stale view stays reachable.
   */
  @Override public void unbind(T target) {
    target.addressName = null;
    target.addressPhone = null;
    target.addressDetailAddress = null;
    target.totalPrice = null;
    target.payOrderButton = null;
    target.list = null;
    target.discount = null;
    target.showdiscount = null;
    target.newAddress = null;
    target.chooseAddress = null;
    target.chooseAddressRl = null;
    target.sendTimeLayout = null;
    target.sendDateLayout = null;
    target.remarkLayout = null;
    target.sendTime = null;
    target.sendDate = null;
    target.remark = null;
    target.total_count = null;
    target.mdiscount = null;
    target.distributionFee = null;
    target.freeDistributionFeeAmount = null;
  }
}
