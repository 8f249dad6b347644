/*
 * Connects CityListActivity's list, side bar, side layout and search field to their layout views.
 * bind finds each required id in source and casts it to the field's declared type, for example
 * MyStickyListHeadersListView for list_view and NewSideBar for sideBar. unbind sets the same four
 * fields back to null.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.util.MyStickyListHeadersListView;
import com.selronex.dxd.util.NewSideBar;

public class CityListActivity$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.side_layout, "field 'sideLayout'");
    target.sideLayout = finder.castView(view, R.id.side_layout, "field 'sideLayout'");
    view = finder.findRequiredView(source, R.id.search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search, "field 'searchView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.sideBar = null;
    target.sideLayout = null;
    target.searchView = null;
  }
}
