/*
 * Binds the name edit box and the submit button of the name page by layout id, and unbind nulls
 * both fields so the page stops holding its views. The quoted text names the field in
 * ButterKnife's error when a view is missing or has the wrong type.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class ModifyUserNamePage$$ViewBinder<T extends ModifyUserNamePage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usercenter_modifyusername, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.usercenter_modifyusername, "field 'editUserName'");
    view = finder.findRequiredView(source, R.id.usercenter_modifyusername_btn, "field 'modifyUserName'");
    target.modifyUserName = finder.castView(view, R.id.usercenter_modifyusername_btn, "field 'modifyUserName'");
  }

  @Override public void unbind(T target) {
    target.editUserName = null;
    target.modifyUserName = null;
  }
}
