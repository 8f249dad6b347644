/*
 * Fills MyCouponPage's recyclerView and empty fields from views found in the source, and unbind
 * sets both fields back to null.
 */
package com.selronex.dxd.mainpage.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class MyCouponPage$$ViewBinder<T extends MyCouponPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking either id stops binding with an error naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.my_coupon_list_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.my_coupon_list_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.empty = null;
  }
}
