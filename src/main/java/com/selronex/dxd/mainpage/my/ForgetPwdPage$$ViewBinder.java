/*
 * Looks up the five required views of ForgetPwdPage in the source and casts each into its field:
 * back, forget, phoneNumber, verifycode and mCode. unbind sets all five back to null so the page
 * drops its view references once unbound.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class ForgetPwdPage$$ViewBinder<T extends ForgetPwdPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usercenter_forget_back, "field 'back'");
    target.back = finder.castView(view, R.id.usercenter_forget_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.usercenter_forget_btn_forget, "field 'forget'");
    target.forget = finder.castView(view, R.id.usercenter_forget_btn_forget, "field 'forget'");
    view = finder.findRequiredView(source, R.id.usercenter_forget_phonenumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.usercenter_forget_phonenumber, "field 'phoneNumber'");
    // verifycode is bound from the id ending in verifycode_title; the page uses this view as the
    // clickable send-code button and as the countdown label.
    view = finder.findRequiredView(source, R.id.usercenter_forget_verifycode_title, "field 'verifycode'");
    target.verifycode = finder.castView(view, R.id.usercenter_forget_verifycode_title, "field 'verifycode'");
    view = finder.findRequiredView(source, R.id.usercenter_forget_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.usercenter_forget_code, "field 'mCode'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.forget = null;
    target.phoneNumber = null;
    target.verifycode = null;
    target.mCode = null;
  }
}
