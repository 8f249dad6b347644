/*
 * Generated view binding for SearchPage: bind looks up the five widgets of the search layout in
 * the given source and stores them in the target's package-visible fields, and unbind clears them
 * again. SearchPage calls ButterKnife.bind after inflating its layout, which runs this binder.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.EditTextWithDel;
import com.selronex.dxd.common.view.pullableview.PullToRefreshLayout;
import com.selronex.dxd.common.view.pullableview.PullableListView;

public class SearchPage$$ViewBinder<T extends SearchPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by its resource id and then cast to the field's type; the quoted field name
   * is the description passed to the finder with each lookup and cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.search_list_view, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.search_list_view, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.search_edittext_withdel, "field 'editText'");
    target.editText = finder.castView(view, R.id.search_edittext_withdel, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_text_beside_search, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_text_beside_search, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.search_edittext_img, "field 'back'");
    target.back = finder.castView(view, R.id.search_edittext_img, "field 'back'");
  }

  /**
   * Nulling every field lets the fragment drop its references to the views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.searchListView = null;
    target.editText = null;
    target.searchText = null;
    target.back = null;
  }
}
