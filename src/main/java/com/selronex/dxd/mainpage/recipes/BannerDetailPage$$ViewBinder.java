/*
 * Looks up the pull-to-refresh layout and the list view in the fragment's root view by id and
 * stores them in BannerDetailPage's fields; unbind clears both. Both lookups are required, so a
 * layout without either id makes bind throw.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.pullableview.PullToRefreshLayout;
import com.selronex.dxd.common.view.pullableview.PullableListView;

public class BannerDetailPage$$ViewBinder<T extends BannerDetailPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refresh_layout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.banner_list_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.banner_list_recycleview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.refreshlayout = null;
    target.recyclerView = null;
  }
}
