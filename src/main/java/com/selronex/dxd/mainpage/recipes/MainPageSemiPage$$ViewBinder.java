/*
 * Connects the views of an inflated layout to the fields of the recipes fragment, and later clears
 * them. bind looks up each view by its resource id under source, casts it to the field's declared
 * type and assigns it. unbind sets the same twelve fields back to null. The fragment runs bind
 * through ButterKnife.bind right after inflating its layout, and runs unbind through
 * ButterKnife.unbind when its view is destroyed.
 */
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

// Generated code from Butter Knife. Do not modify!
public class MainPageSemiPage$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.MainPageSemiPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the layout lacks one of these ids, the lookup fails, and the
   * quoted field description names the missing field in the error. The view variable is reused for
   * each lookup. castView turns the plain View into the type declared for the target field, such
   * as the grid view, a text view or a frame layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'staggeredGridView'");
    target.staggeredGridView = finder.castView(view, R.id.grid_view, "field 'staggeredGridView'");
    view = finder.findRequiredView(source, R.id.searchrecipes, "field 'searchRecipesButton'");
    target.searchRecipesButton = finder.castView(view, R.id.searchrecipes, "field 'searchRecipesButton'");
    view = finder.findRequiredView(source, R.id.filterbyscene_text, "field 'filterbyscenetxt'");
    target.filterbyscenetxt = finder.castView(view, R.id.filterbyscene_text, "field 'filterbyscenetxt'");
    view = finder.findRequiredView(source, R.id.filterbyfood_text, "field 'filterbyfoodtxt'");
    target.filterbyfoodtxt = finder.castView(view, R.id.filterbyfood_text, "field 'filterbyfoodtxt'");
    view = finder.findRequiredView(source, R.id.filterbygroup_text, "field 'filterbygrouptxt'");
    target.filterbygrouptxt = finder.castView(view, R.id.filterbygroup_text, "field 'filterbygrouptxt'");
    view = finder.findRequiredView(source, R.id.filterbyscene_fl, "field 'filterbyscenefl'");
    target.filterbyscenefl = finder.castView(view, R.id.filterbyscene_fl, "field 'filterbyscenefl'");
    view = finder.findRequiredView(source, R.id.filterbyfood_fl, "field 'filterbyfoodfl'");
    target.filterbyfoodfl = finder.castView(view, R.id.filterbyfood_fl, "field 'filterbyfoodfl'");
    view = finder.findRequiredView(source, R.id.filterbygroup_fl, "field 'filterbygroupfl'");
    target.filterbygroupfl = finder.castView(view, R.id.filterbygroup_fl, "field 'filterbygroupfl'");
    view = finder.findRequiredView(source, R.id.textfilterbytime_fl, "field 'textfilterbytimefl'");
    target.textfilterbytimefl = finder.castView(view, R.id.textfilterbytime_fl, "field 'textfilterbytimefl'");
    view = finder.findRequiredView(source, R.id.filterlinearlayout, "field 'filterLinearlayout'");
    target.filterLinearlayout = finder.castView(view, R.id.filterlinearlayout, "field 'filterLinearlayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment keeps no references to views of a
   * destroyed layout. Reading any of these fields after this call gives null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.staggeredGridView = null;
    target.searchRecipesButton = null;
    target.filterbyscenetxt = null;
    target.filterbyfoodtxt = null;
    target.filterbygrouptxt = null;
    target.filterbyscenefl = null;
    target.filterbyfoodfl = null;
    target.filterbygroupfl = null;
    target.textfilterbytimefl = null;
    target.filterLinearlayout = null;
    target.emptyView = null;
  }
}
