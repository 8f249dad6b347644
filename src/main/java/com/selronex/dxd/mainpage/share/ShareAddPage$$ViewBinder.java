/*
 * Looks up the four views of the add-share screen by id in the given source, casts each to the
 * type of the matching ShareAddPage field and stores it there; unbind sets the same four fields
 * back to null.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.ShSwitchView;

public class ShareAddPage$$ViewBinder<T extends ShareAddPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so each of
    // these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.share_addshare_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.share_addshare_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.share_addshare_address, "field 'address'");
    target.address = finder.castView(view, R.id.share_addshare_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.share_addshare_editview, "field 'editview'");
    target.editview = finder.castView(view, R.id.share_addshare_editview, "field 'editview'");
    view = finder.findRequiredView(source, R.id.share_addshare_address_slide_switch, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.share_addshare_address_slide_switch, "field 'mSwitch'");
  }

  /**
   * After this the fragment keeps no references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.address = null;
    target.editview = null;
    target.mSwitch = null;
  }
}
