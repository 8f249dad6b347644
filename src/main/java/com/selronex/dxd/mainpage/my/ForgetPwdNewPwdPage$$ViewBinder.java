/*
 * Looks up the four required views of ForgetPwdNewPwdPage in the given source and casts them into
 * its back, finish, newpwd and check fields. unbind sets those fields back to null so the page no
 * longer holds the views.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class ForgetPwdNewPwdPage$$ViewBinder<T extends ForgetPwdNewPwdPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is missing from the source, so
    // every id here must exist in the inflated layout; castView casts to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.usercenter_forgetnewpwd_back, "field 'back'");
    target.back = finder.castView(view, R.id.usercenter_forgetnewpwd_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.usercenter_forgetnewpwd_btn_forgetnewpwd, "field 'finish'");
    target.finish = finder.castView(view, R.id.usercenter_forgetnewpwd_btn_forgetnewpwd, "field 'finish'");
    view = finder.findRequiredView(source, R.id.usercenter_forgetnewpwd_newpwd, "field 'newpwd'");
    target.newpwd = finder.castView(view, R.id.usercenter_forgetnewpwd_newpwd, "field 'newpwd'");
    view = finder.findRequiredView(source, R.id.usercenter_forgetnewpwd_btn_check, "field 'check'");
    target.check = finder.castView(view, R.id.usercenter_forgetnewpwd_btn_check, "field 'check'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.finish = null;
    target.newpwd = null;
    target.check = null;
  }
}
