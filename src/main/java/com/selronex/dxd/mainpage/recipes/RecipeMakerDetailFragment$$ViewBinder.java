/*
 * Finds the refresh layout and grid view in the fragment's root by id and casts each to its field
 * type; findRequiredView fails if either id is absent.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;

public class RecipeMakerDetailFragment$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.RecipeMakerDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  /**
   * Nulls both fields so the fragment holds no destroyed views; callbacks check gridView for null
   * to detect this.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.gridView = null;
  }
}
