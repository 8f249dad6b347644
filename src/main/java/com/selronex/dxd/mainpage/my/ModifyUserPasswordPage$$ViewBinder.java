/*
 * Binds the three password boxes and the submit button of the password page by layout id, each as
 * a required view cast to its field's type, and unbind nulls all four fields.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class ModifyUserPasswordPage$$ViewBinder<T extends ModifyUserPasswordPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text appears in ButterKnife's error if this id is missing from the tree or
    // holds a view of another type.
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserpassword_currentpwd, "field 'currentPwd'");
    target.currentPwd = finder.castView(view, R.id.usercenter_modifyuserpassword_currentpwd, "field 'currentPwd'");
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserpassword_newpwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.usercenter_modifyuserpassword_newpwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserpassword_again_newpwd, "field 'againPwd'");
    target.againPwd = finder.castView(view, R.id.usercenter_modifyuserpassword_again_newpwd, "field 'againPwd'");
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserpassword_btn, "field 'btnPwd'");
    target.btnPwd = finder.castView(view, R.id.usercenter_modifyuserpassword_btn, "field 'btnPwd'");
  }

  /**
   * After this the four fields are null, so any later access to them throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.currentPwd = null;
    target.newPwd = null;
    target.againPwd = null;
    target.btnPwd = null;
  }
}
