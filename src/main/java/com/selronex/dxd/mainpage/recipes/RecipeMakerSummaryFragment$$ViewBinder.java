/*
 * Connects RecipeMakerSummaryFragment's three annotated fields to views in an inflated layout and
 * clears them again. bind looks up each id under the source through the finder, which fails with
 * the quoted field name if a view is absent, then casts the view to the field's type. unbind nulls
 * the same three fields so the fragment keeps no view after its view is destroyed.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class RecipeMakerSummaryFragment$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.RecipeMakerSummaryFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.makerPhoto, "field 'makerPhotoIV'");
        target.makerPhotoIV = (CircleImageView) finder.castView(view, R.id.makerPhoto, "field 'makerPhotoIV'");
        view = finder.findRequiredView(source, R.id.makerName, "field 'makerNameTV'");
        target.makerNameTV = (TextView) finder.castView(view, R.id.makerName, "field 'makerNameTV'");
        view = finder.findRequiredView(source, R.id.makerResume, "field 'makerResumeTV'");
        target.makerResumeTV = (TextView) finder.castView(view, R.id.makerResume, "field 'makerResumeTV'");
    }

    @Override public void unbind(T target) {
        target.makerPhotoIV = null;
        target.makerNameTV = null;
        target.makerResumeTV = null;
    }
}
