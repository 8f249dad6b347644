/*
 * Connects SearchResultFragment's list and empty-label fields to its layout. bind finds each id
 * under the source, failing with the quoted field name if one is absent, and casts it; unbind
 * nulls both fields once the fragment's view is gone.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

// Generated code from Butter Knife. Do not modify!
public class SearchResultFragment$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.SearchResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.empty = null;
    }
}
