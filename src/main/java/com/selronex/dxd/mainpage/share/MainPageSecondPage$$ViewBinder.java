/*
 * Binds the five views the share page uses by resource id and clears them again on unbind. Each
 * lookup goes through findRequiredView, so a layout missing any of these ids fails at bind time
 * instead of leaving a null field.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.view.CommentEditTextWithDel;

public class MainPageSecondPage$$ViewBinder<T extends MainPageSecondPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the view is absent or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.share_list_view_edittext_withdel_ll, "field 'editll'");
    target.editll = finder.castView(view, R.id.share_list_view_edittext_withdel_ll, "field 'editll'");
    view = finder.findRequiredView(source, R.id.share_list_view_edittext_withdel, "field 'editview'");
    target.editview = finder.castView(view, R.id.share_list_view_edittext_withdel, "field 'editview'");
    view = finder.findRequiredView(source, R.id.share_list_view_send, "field 'send'");
    target.send = finder.castView(view, R.id.share_list_view_send, "field 'send'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references when its view is destroyed while
   * the fragment itself lives on.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.editll = null;
    target.editview = null;
    target.send = null;
  }
}
