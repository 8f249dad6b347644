/*
 * Finds the add-address form's four views in a source view and stores them in the fragment's name,
 * phone, area and address fields; unbind sets those fields back to null.
 */
package com.selronex.dxd.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class AddressManageAddAddressPage$$ViewBinder<T extends AddressManageAddAddressPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails when the id is missing from the layout and uses
   * the quoted field text in its error; castView then gives the view the field's declared EditText
   * or TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_et_name, "field 'name'");
    target.name = finder.castView(view, R.id.address_manage_addaddress_et_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_et_number, "field 'phone'");
    target.phone = finder.castView(view, R.id.address_manage_addaddress_et_number, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_area, "field 'area'");
    target.area = finder.castView(view, R.id.address_manage_addaddress_area, "field 'area'");
    view = finder.findRequiredView(source, R.id.address_manage_addaddress_et_address, "field 'address'");
    target.address = finder.castView(view, R.id.address_manage_addaddress_et_address, "field 'address'");
  }

  /**
   * Clearing all four fields drops the fragment's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.area = null;
    target.address = null;
  }
}
