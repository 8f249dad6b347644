/*
 * Finds the two views of a WebViewPage by resource id, casts them to the fields' types and assigns
 * them; unbind clears both fields.
 */
package com.selronex.dxd.mainpage.my;

import android.view.View;

import butterknife.ButterKnife;

import com.selronex.dxd.R;

public class WebViewPage$$ViewBinder<T extends com.selronex.dxd.mainpage.my.WebViewPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.common_webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.common_webview_back, "field 'back'");
    target.back = finder.castView(view, R.id.common_webview_back, "field 'back'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.back = null;
  }
}
