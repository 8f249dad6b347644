/*
 * Connects MyRecipeListPage's gridView, swipeRefreshLayout and empty fields to the views with
 * those IDs in the given source. findRequiredView throws if an ID is missing, and castView checks
 * the view against the field's type.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;

public class MyRecipeListPage$$ViewBinder<T extends com.selronex.dxd.mainpage.my.MyRecipeListPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Clears the three fields so the page keeps no references to destroyed views.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.empty = null;
  }
}
