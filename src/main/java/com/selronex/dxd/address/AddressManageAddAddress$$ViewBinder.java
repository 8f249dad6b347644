/*
 * ButterKnife binder that fills the five form fields of AddressManageAddAddress from its inflated
 * layout in bind and clears them again in unbind. Each field is first found by id, then cast to
 * the type its field declares.
 */
package com.selronex.dxd.address;

import android.view.View;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class AddressManageAddAddress$$ViewBinder<T extends com.selronex.dxd.address.AddressManageAddAddress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name only
    // labels that failure.
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_et_name, "field 'name'");
    target.name = finder.castView(view, R.id.address_manage_addaddress_et_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_et_number, "field 'phone'");
    target.phone = finder.castView(view, R.id.address_manage_addaddress_et_number, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_et_code, "field 'code'");
    target.code = finder.castView(view, R.id.address_manage_addaddress_et_code, "field 'code'");
    // The area view is cast to TextView rather than EditText, because castView takes its type from
    // the field it is assigned to.
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_area, "field 'area'");
    target.area = finder.castView(view, R.id.address_manage_addaddress_area, "field 'area'");
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_et_address, "field 'address'");
    target.address = finder.castView(view, R.id.address_manage_addaddress_et_address, "field 'address'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds its views once the binding is
   * released.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.code = null;
    target.area = null;
    target.address = null;
  }
}
