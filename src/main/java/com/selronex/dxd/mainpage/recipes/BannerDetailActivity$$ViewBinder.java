/*
 * Wires BannerDetailActivity's four view fields to their layout views by id, and clears them
 * again. bind looks up each required view in source and casts title and webView to their declared
 * types, while backView and shareView stay plain View. unbind nulls all four fields so the target
 * no longer holds its views.
 */
package com.selronex.dxd.mainpage.recipes;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class BannerDetailActivity$$ViewBinder<T extends com.selronex.dxd.mainpage.recipes.BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    target.backView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.share, "field 'shareView'");
    target.shareView = view;
  }

  @Override public void unbind(T target) {
    target.backView = null;
    target.title = null;
    target.webView = null;
    target.shareView = null;
  }
}
