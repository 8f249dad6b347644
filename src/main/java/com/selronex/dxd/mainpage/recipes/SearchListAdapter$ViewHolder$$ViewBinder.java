/*
 * Connects SearchListAdapter.ViewHolder's image, title and introduction fields to the views of one
 * list row. bind finds each id under the source, failing with the quoted field name when a view is
 * missing, then casts it to the field type; unbind sets the three fields back to null. The
 * ViewHolder constructor triggers bind through ButterKnife.bind.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.RectImageView;

// Generated code from Butter Knife. Do not modify!
public class SearchListAdapter$ViewHolder$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.SearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_list_item_image, "field 'searchImage'");
        target.searchImage = (RectImageView) finder.castView(view, R.id.search_list_item_image, "field 'searchImage'");
        view = finder.findRequiredView(source, R.id.search_list_item_title, "field 'searchTitle'");
        target.searchTitle = (TextView) finder.castView(view, R.id.search_list_item_title, "field 'searchTitle'");
        view = finder.findRequiredView(source, R.id.search_list_item_introduction, "field 'searchIntroduction'");
        target.searchIntroduction = (TextView) finder.castView(view, R.id.search_list_item_introduction, "field 'searchIntroduction'");
    }

    @Override public void unbind(T target) {
        target.searchImage = null;
        target.searchTitle = null;
        target.searchIntroduction = null;
    }
}
