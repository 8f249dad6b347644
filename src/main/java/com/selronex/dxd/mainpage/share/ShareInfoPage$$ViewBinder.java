/*
 * Looks up the empty-state TextView, the LoadMoreListView and the PullRefreshLayout in the source
 * view by ID and assigns them to a ShareInfoPage's fields, throwing from findRequiredView if one
 * is missing; unbind nulls the same three fields.
 */
package com.selronex.dxd.mainpage.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreListView;

public class ShareInfoPage$$ViewBinder<T extends com.selronex.dxd.mainpage.share.ShareInfoPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Clearing the fields lets the fragment drop its view references once its view is gone.
   */
  @Override public void unbind(T target) {
    target.empty = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
