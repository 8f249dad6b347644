/*
 * Binds the four views of the order list screen to the fields of a MyOrderPage: the order-type
 * chooser, the empty-state text, the load-more list and the pull-to-refresh layout. bind finds
 * each view by id in source and casts it to the field's type, failing if one is missing. unbind
 * nulls the same four fields, and MyOrderPage calls it from onDestroyView.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.view.OrderTypeChooseWidget;

public class MyOrderPage$$ViewBinder<T extends MyOrderPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each "field '...'" string names the field in the error raised when its view is missing or of
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myorder_list_orderchoose, "field 'orderTYpeChoose'");
    target.orderTYpeChoose = (OrderTypeChooseWidget) finder.castView(view, R.id.myorder_list_orderchoose, "field 'orderTYpeChoose'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (LoadMoreListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.orderTYpeChoose = null;
    target.empty = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
