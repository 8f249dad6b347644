/*
 * Connects each view field of a RegisterPage to the view with its resource id inside the given
 * source, and clears those fields again. bind looks up every id, then casts the found view to the
 * field's declared type before assigning it. unbind nulls the same eight fields so the page holds
 * no view references once its layout is gone.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class RegisterPage$$ViewBinder<T extends com.selronex.dxd.mainpage.my.RegisterPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes a lookup followed by a cast. The description string names the field, so a
    // missing id or a wrong view type is reported against that field.
    view = finder.findRequiredView(source, R.id.usercenter_register_back, "field 'back'");
    target.back = finder.castView(view, R.id.usercenter_register_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.usercenter_register_btn_register, "field 'register'");
    target.register = finder.castView(view, R.id.usercenter_register_btn_register, "field 'register'");
    view = finder.findRequiredView(source, R.id.usercenter_register_phonenumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.usercenter_register_phonenumber, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.usercenter_register_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.usercenter_register_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.usercenter_register_verifycode_title, "field 'verifycode'");
    target.verifycode = finder.castView(view, R.id.usercenter_register_verifycode_title, "field 'verifycode'");
    view = finder.findRequiredView(source, R.id.usercenter_register_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.usercenter_register_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.usercenter_register_btn_check, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.usercenter_register_btn_check, "field 'mCheck'");
    view = finder.findRequiredView(source, R.id.usercenter_register_url, "field 'mUrl'");
    target.mUrl = finder.castView(view, R.id.usercenter_register_url, "field 'mUrl'");
  }

  /**
   * This must mirror bind: every field set there is reset here, so a field added to one also needs
   * adding to the other.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.register = null;
    target.phoneNumber = null;
    target.mPwd = null;
    target.verifycode = null;
    target.mCode = null;
    target.mCheck = null;
    target.mUrl = null;
  }
}
