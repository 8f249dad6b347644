/*
 * Fills the name, phone, address, default-mark and out-of-range fields of an
 * AddressListAdapter.ViewHolder from the row's views by id, and clears them on unbind. Each lookup
 * is followed by a cast to the field's own type.
 */
package com.selronex.dxd.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup stops with an error naming the field if the id is absent. The cast stops with an
    // error if the view has another type.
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
    // Clearing these five fields releases the holder's hold on the row views.
    target.name = null;
    target.phone = null;
    target.address = null;
    target.defaultView = null;
    target.addressOut = null;
  }
}
