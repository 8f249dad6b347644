/*
 * Binds the address RecyclerView, the add-address TextView and the empty-state TextView of an
 * AddressManage fragment to its fields by id, and nulls them on unbind. Each lookup fails if the
 * id is missing from the layout or the view has a different type.
 */
package com.selronex.dxd.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class AddressManage$$ViewBinder<T extends AddressManage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_manage_list_view, "field 'list'");
    target.list = finder.castView(view, R.id.address_manage_list_view, "field 'list'");
    view = finder.findRequiredView(source, R.id.address_manage_list_add_address, "field 'addaddress'");
    target.addaddress = finder.castView(view, R.id.address_manage_list_add_address, "field 'addaddress'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.addaddress = null;
    target.empty = null;
  }
}
