/*
 * Finds the address list's RecyclerView, the empty-state label and the add-address button in a
 * source view and assigns them to the fragment's fields; unbind nulls them again.
 */
package com.selronex.dxd.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class AddressManageChooseAddress$$ViewBinder<T extends AddressManageChooseAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id, so the layout must contain all three ids. castView
   * gives each view its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_manage_choose_list_view, "field 'list'");
    target.list = finder.castView(view, R.id.address_manage_choose_list_view, "field 'list'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.address_manage_list_add_address, "field 'addAddress'");
    target.addAddress = finder.castView(view, R.id.address_manage_list_add_address, "field 'addAddress'");
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.empty = null;
    target.addAddress = null;
  }
}
