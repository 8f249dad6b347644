/*
 * Connects the five views of one address row to the fields of an
 * AddressChooseListAdapter.ViewHolder, and disconnects them again. bind looks up each view by its
 * id in source and then casts it to the type of the target field. unbind sets the same five fields
 * back to null.
 */
package com.selronex.dxd.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class AddressChooseListAdapter$ViewHolder$$ViewBinder<T extends AddressChooseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row layout, and the quoted text names
    // the field in that error. castView fails when the view found is not of the field's type.
    view = finder.findRequiredView(source, R.id.address_manage_list_name, "field 'name'");
    target.name = finder.castView(view, R.id.address_manage_list_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address_manage_list_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.address_manage_list_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address_manage_list_address, "field 'address'");
    target.address = finder.castView(view, R.id.address_manage_list_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.address_manage_list_default, "field 'defaultView'");
    target.defaultView = finder.castView(view, R.id.address_manage_list_default, "field 'defaultView'");
    view = finder.findRequiredView(source, R.id.iv_address_out, "field 'addressOut'");
    target.addressOut = finder.castView(view, R.id.iv_address_out, "field 'addressOut'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row views.
    target.name = null;
    target.phone = null;
    target.address = null;
    target.defaultView = null;
    target.addressOut = null;
  }
}
