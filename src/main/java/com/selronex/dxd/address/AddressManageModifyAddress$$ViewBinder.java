/*
 * Connects the modify-address fragment's six form and action views to its fields, and releases
 * them again. bind looks each view up by id in the source and casts it to the field's declared
 * type. unbind nulls the same fields so the fragment keeps no views after its layout is gone. bind
 * has to run on the inflated layout before any code touches these fields.
 */
package com.selronex.dxd.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class AddressManageModifyAddress$$ViewBinder<T extends AddressManageModifyAddress> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.address_manage_modifyaddress_et_name, "field 'name'");
    target.name = finder.castView(view, R.id.address_manage_modifyaddress_et_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address_manage_modifyaddress_et_number, "field 'phone'");
    target.phone = finder.castView(view, R.id.address_manage_modifyaddress_et_number, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address_manage_modifyaddress_area, "field 'area'");
    target.area = finder.castView(view, R.id.address_manage_modifyaddress_area, "field 'area'");
    view = finder.findRequiredView(source, R.id.address_manage_modifyaddress_et_address, "field 'address'");
    target.address = finder.castView(view, R.id.address_manage_modifyaddress_et_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.address_manage_modify_default_address, "field 'setDefault'");
    target.setDefault = finder.castView(view, R.id.address_manage_modify_default_address, "field 'setDefault'");
    view = finder.findRequiredView(source, R.id.address_manage_modify_delete_address, "field 'deleteAddress'");
    target.deleteAddress = finder.castView(view, R.id.address_manage_modify_delete_address, "field 'deleteAddress'");
  }

  /**
   * Clears exactly the six fields set in bind, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.area = null;
    target.address = null;
    target.setDefault = null;
    target.deleteAddress = null;
  }
}
