/*
 * Binds the four view fields of the user info page from a view tree and clears them again. Each
 * field is looked up by layout id as a required view and cast to the field's type, and unbind
 * nulls the same four fields so the page stops holding those views.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class ModifyUserInfoPage$$ViewBinder<T extends ModifyUserInfoPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text only labels the error ButterKnife raises when this id is missing from
    // the tree or its view has a different type.
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserinfo_headimg, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.usercenter_modifyuserinfo_headimg, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserinfo_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.usercenter_modifyuserinfo_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserinfo_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.usercenter_modifyuserinfo_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.usercenter_modifyuserinfo_name_ll, "field 'mNamell'");
    target.mNamell = finder.castView(view, R.id.usercenter_modifyuserinfo_name_ll, "field 'mNamell'");
  }

  @Override public void unbind(T target) {
    target.mHeadImg = null;
    target.mName = null;
    target.mPhone = null;
    target.mNamell = null;
  }
}
