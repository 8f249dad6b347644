/*
 * Binds each view field of an order detail page to the view with the matching id under a given
 * source, and clears those fields again. bind must run once the layout exists and before any field
 * is read. unbind is the reverse step: afterwards all 25 fields are null, so anything still
 * holding the page must check a field before using it.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollListView;

// Generated code from Butter Knife. Do not modify!
public class MyOrderDetailPage$$ViewBinder<T extends com.selronex.dxd.mainpage.my.MyOrderDetailPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView finds the view under source by id and fails with
   * the quoted field description if the view is absent. castView then casts it to the field's
   * declared type, using the same id and description in its error. A layout missing any of these
   * 25 ids makes bind throw rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from each lookup to the
    // cast on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.myorder_detail_status, "field 'status'");
    target.status = finder.castView(view, R.id.myorder_detail_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.myorder_detail_orderid, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.myorder_detail_orderid, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.myorder_detail_date, "field 'date'");
    target.date = finder.castView(view, R.id.myorder_detail_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.myorder_detail_address_name, "field 'name'");
    target.name = finder.castView(view, R.id.myorder_detail_address_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.myorder_detail_address_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.myorder_detail_address_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.myorder_detail_address_address, "field 'address'");
    target.address = finder.castView(view, R.id.myorder_detail_address_address, "field 'address'");
    // The target field is a NoScrollListView, so the view at this id must be that class or a
    // subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.myorder_detail_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.myorder_detail_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.myorder_detail_logistics, "field 'logistics'");
    target.logistics = finder.castView(view, R.id.myorder_detail_logistics, "field 'logistics'");
    // hb, hbFl, hbClose and hbSend are bound together here. The page later shows hbFl and wires
    // hbClose and hbSend to hide it, so all four ids must exist in the layout even when hbFl is
    // never shown.
    view = finder.findRequiredView(source, R.id.myorder_detail_hb, "field 'hb'");
    target.hb = finder.castView(view, R.id.myorder_detail_hb, "field 'hb'");
    view = finder.findRequiredView(source, R.id.myorder_detail_hb_fl, "field 'hbFl'");
    target.hbFl = finder.castView(view, R.id.myorder_detail_hb_fl, "field 'hbFl'");
    view = finder.findRequiredView(source, R.id.myorder_detail_hb_close, "field 'hbClose'");
    target.hbClose = finder.castView(view, R.id.myorder_detail_hb_close, "field 'hbClose'");
    view = finder.findRequiredView(source, R.id.myorder_detail_hb_send, "field 'hbSend'");
    target.hbSend = finder.castView(view, R.id.myorder_detail_hb_send, "field 'hbSend'");
    // paymothedrl, discountrl and distributionfeerl are RelativeLayout rows that the page hides or
    // shows as a whole. The TextView bound next to each one receives the value.
    view = finder.findRequiredView(source, R.id.myorder_detail_paymothed, "field 'paymothedrl'");
    target.paymothedrl = finder.castView(view, R.id.myorder_detail_paymothed, "field 'paymothedrl'");
    view = finder.findRequiredView(source, R.id.myorder_detail_zhifufangshi, "field 'zhifufangshi'");
    target.zhifufangshi = finder.castView(view, R.id.myorder_detail_zhifufangshi, "field 'zhifufangshi'");
    view = finder.findRequiredView(source, R.id.myorder_detail_total_price, "field 'price'");
    target.price = finder.castView(view, R.id.myorder_detail_total_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.myorder_detail_count, "field 'count'");
    target.count = finder.castView(view, R.id.myorder_detail_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.myorder_detail_pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.myorder_detail_pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.myorder_detail_discount, "field 'discount'");
    target.discount = finder.castView(view, R.id.myorder_detail_discount, "field 'discount'");
    view = finder.findRequiredView(source, R.id.myorder_detail_discountrl, "field 'discountrl'");
    target.discountrl = finder.castView(view, R.id.myorder_detail_discountrl, "field 'discountrl'");
    view = finder.findRequiredView(source, R.id.myorder_detail_distributionFee, "field 'distributionfee'");
    target.distributionfee = finder.castView(view, R.id.myorder_detail_distributionFee, "field 'distributionfee'");
    view = finder.findRequiredView(source, R.id.myorder_detail_distributionFeerl, "field 'distributionfeerl'");
    target.distributionfeerl = finder.castView(view, R.id.myorder_detail_distributionFeerl, "field 'distributionfeerl'");
    // The remark and completion pairs each bind a TextView for the text and a RelativeLayout for
    // its row; the page writes text only into the TextViews.
    view = finder.findRequiredView(source, R.id.myorder_detail_remark_tv, "field 'myorderDetailRemarkTv'");
    target.myorderDetailRemarkTv = finder.castView(view, R.id.myorder_detail_remark_tv, "field 'myorderDetailRemarkTv'");
    view = finder.findRequiredView(source, R.id.myorder_detail_remark, "field 'myorderDetailRemark'");
    target.myorderDetailRemark = finder.castView(view, R.id.myorder_detail_remark, "field 'myorderDetailRemark'");
    view = finder.findRequiredView(source, R.id.myorder_detail_complete_tv, "field 'myorderDetailCompleteTv'");
    target.myorderDetailCompleteTv = finder.castView(view, R.id.myorder_detail_complete_tv, "field 'myorderDetailCompleteTv'");
    view = finder.findRequiredView(source, R.id.myorder_detail_date_complete, "field 'myorderDetailDateComplete'");
    target.myorderDetailDateComplete = finder.castView(view, R.id.myorder_detail_date_complete, "field 'myorderDetailDateComplete'");
  }

  /**
   * Nulls the same 25 fields that bind set, so the target no longer holds views of a layout that
   * may be discarded.
   */
  @Override public void unbind(T target) {
    target.status = null;
    target.orderId = null;
    target.date = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.listView = null;
    target.logistics = null;
    target.hb = null;
    target.hbFl = null;
    target.hbClose = null;
    target.hbSend = null;
    target.paymothedrl = null;
    target.zhifufangshi = null;
    target.price = null;
    target.count = null;
    target.pay = null;
    target.discount = null;
    target.discountrl = null;
    target.distributionfee = null;
    target.distributionfeerl = null;
    target.myorderDetailRemarkTv = null;
    target.myorderDetailRemark = null;
    target.myorderDetailCompleteTv = null;
    target.myorderDetailDateComplete = null;
  }
}
