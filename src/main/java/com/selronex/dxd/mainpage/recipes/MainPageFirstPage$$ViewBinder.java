package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;

public class MainPageFirstPage$$ViewBinder<T extends MainPageFirstPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Required field not bound into source view.
    View view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // Cast will fail if view type in layout does not match field type.
    target.swipeRefreshLayout = (PullRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'staggeredGridView'");
    // Cast will fail if view type in layout does not match field type.
    target.staggeredGridView = (LoadMoreStaggeredGridView) finder.castView(view, R.id.grid_view, "field 'staggeredGridView'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.ll_no_location, "field 'llNoLocation'");
    // Cast will fail if view type in layout does not match field type.
    target.llNoLocation = (LinearLayout) finder.castView(view, R.id.ll_no_location, "field 'llNoLocation'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.search_recipes, "field 'searchRecipesButton'");
    // Cast will fail if view type in layout does not match field type.
    target.searchRecipesButton = (ImageButton) finder.castView(view, R.id.search_recipes, "field 'searchRecipesButton'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.city_text, "field 'citytxt'");
    // Cast will fail if view type in layout does not match field type.
    target.citytxt = (TextView) finder.castView(view, R.id.city_text, "field 'citytxt'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.city_fl, "field 'cityfl'");
    // Cast will fail if view type in layout does not match field type.
    target.cityfl = (FrameLayout) finder.castView(view, R.id.city_fl, "field 'cityfl'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    // Cast will fail if view type in layout does not match field type.
    target.emptyView = (TextView) finder.castView(view, R.id.empty, "field 'emptyView'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.ll_city_open_up, "field 'city_view'");
    // Cast will fail if view type in layout does not match field type.
    target.city_view = (LinearLayout) finder.castView(view, R.id.ll_city_open_up, "field 'city_view'");
    // Required field not bound into source view.
    view = (View) finder.findRequiredView(source, R.id.ll_no_city_open_up, "field 'no_city_view'");
    // Cast will fail if view type in layout does not match field type.
    target.no_city_view = (LinearLayout) finder.castView(view, R.id.ll_no_city_open_up, "field 'no_city_view'");
  }

  /**
   * Clears every bound field so the fragment drops its view references. After this, any code that
   * still runs, such as EventBus handlers, must check these fields for null before use.
   */
  @Override public void unbind(final T target) {
    target.swipeRefreshLayout = null;
    target.staggeredGridView = null;
    target.llNoLocation = null;
    target.searchRecipesButton = null;
    target.citytxt = null;
    target.cityfl = null;
    target.emptyView = null;
    target.city_view = null;
    target.no_city_view = null;
  }
}
