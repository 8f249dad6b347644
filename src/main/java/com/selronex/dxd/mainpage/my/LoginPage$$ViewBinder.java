/*
 * Connects eight LoginPage view fields to the views in its inflated layout by resource id, and
 * clears them again. bind must run before any of those fields is read. unbind drops every
 * reference that bind set.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class LoginPage$$ViewBinder<T extends LoginPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description if
   * the view is missing. castView then casts the view to the field's declared type; for example,
   * the usercenter_login_btn_login view becomes the Button field login.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.getCheckCode, "field 'getCheckCode'");
    target.getCheckCode = finder.castView(view, R.id.getCheckCode, "field 'getCheckCode'");
    view = (View) finder.findRequiredView(source, R.id.getUCheckCode, "field 'getUCheckCode'");
    target.getUCheckCode = finder.castView(view, R.id.getUCheckCode, "field 'getUCheckCode'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_login_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.usercenter_login_cancel, "field 'cancel'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_login_btn_login, "field 'login'");
    target.login = finder.castView(view, R.id.usercenter_login_btn_login, "field 'login'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_login_phonenumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.usercenter_login_phonenumber, "field 'phoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_login_pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.usercenter_login_pwd, "field 'pwd'");
    // container and loginGuide are declared as plain View, so the found view is assigned without a
    // cast. LoginPage.initView depends on container being set here.
    view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = (View) finder.findRequiredView(source, R.id.login_guide, "field 'loginGuide'");
    target.loginGuide = view;
  }

  /**
   * Nulls the same eight fields that bind set. LoginPage.onDestroyView reaches this through
   * ButterKnife.unbind, and the fields must not be used afterwards; this is why the countdown's
   * onFinish checks getCheckCode for null.
   */
  @Override public void unbind(T target) {
    target.getCheckCode = null;
    target.getUCheckCode = null;
    target.cancel = null;
    target.login = null;
    target.phoneNumber = null;
    target.pwd = null;
    target.container = null;
    target.loginGuide = null;
  }
}
