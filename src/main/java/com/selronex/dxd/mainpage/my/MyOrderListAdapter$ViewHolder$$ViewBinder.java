/*
 * Binds the nine widgets of one order-list row to the fields of a MyOrderListAdapter.ViewHolder,
 * and clears them again. bind finds each view by id in source, then casts it to the field's type
 * before storing it on the target. unbind nulls the same nine fields. The holder's constructor
 * starts this by calling ButterKnife.bind(this, view) on the inflated row.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollListView;

public class MyOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when the row layout lacks an id. The "field
   * '...'" text names the field in the error raised for a missing view or one of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myorder_list_item_status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.myorder_list_item_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_listview, "field 'listView'");
    target.listView = (NoScrollListView) finder.castView(view, R.id.myorder_list_item_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_rl_state1, "field 'rl1'");
    target.rl1 = (RelativeLayout) finder.castView(view, R.id.myorder_list_item_rl_state1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_rl_state2, "field 'rl2'");
    target.rl2 = (RelativeLayout) finder.castView(view, R.id.myorder_list_item_rl_state2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_rl_payorder, "field 'payOrder'");
    target.payOrder = (TextView) finder.castView(view, R.id.myorder_list_item_rl_payorder, "field 'payOrder'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_rl_cancelorder, "field 'cancelOrder'");
    target.cancelOrder = (TextView) finder.castView(view, R.id.myorder_list_item_rl_cancelorder, "field 'cancelOrder'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_rl_lookup, "field 'logistics'");
    target.logistics = (TextView) finder.castView(view, R.id.myorder_list_item_rl_lookup, "field 'logistics'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_total_price, "field 'total_price'");
    target.total_price = (TextView) finder.castView(view, R.id.myorder_list_item_total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.myorder_list_item_total_discount, "field 'total_discount'");
    target.total_discount = (TextView) finder.castView(view, R.id.myorder_list_item_total_discount, "field 'total_discount'");
  }

  /**
   * Nulls the same fields that bind sets, so the holder no longer refers to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.status = null;
    target.listView = null;
    target.rl1 = null;
    target.rl2 = null;
    target.payOrder = null;
    target.cancelOrder = null;
    target.logistics = null;
    target.total_price = null;
    target.total_discount = null;
  }
}
