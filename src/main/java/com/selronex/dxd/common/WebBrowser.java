package com.selronex.dxd.common;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens a URL in a given WebView and keeps the links it follows inside that WebView. The context
 * is the page's host; the WebView already belongs to it.
 */
public class WebBrowser {

    private String mUrl;
    private WebView mWebView;

    public WebBrowser(Context context, String url, WebView webView) {
        mUrl = url;
        mWebView = webView;
    }

    public void createBrowser() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(mUrl);
    }
}
