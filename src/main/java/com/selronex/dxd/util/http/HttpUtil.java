package com.selronex.dxd.util.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.selronex.dxd.config.Config;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * One shared client for the shop server at Config.CURRENT_MOBILE_REMOTE_SERVICE_URL, plus the
 * courier look-up host at KUAIDI_URL.
 */
public class HttpUtil {
    public static String KUAIDI_URL = Config.KUAIDI_URL;

    // Each request runs in a context of its own over the client's shared one (whose cookies it
    // still sees): in the one shared context a request could read the connection of another one
    // running at the same time, already released, and fail with "Connection has been shut down".
    private static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    };

    public static void get(String relativeUrl, RequestParams params, ResponseHandlerInterface handler) {
        client.get(getAbsoluteUrl(relativeUrl), params, handler);
    }

    public static void post(String relativeUrl, RequestParams params, ResponseHandlerInterface handler) {
        client.post(getAbsoluteUrl(relativeUrl), params, handler);
    }

    public static void get_kuaidi(String relativeUrl, RequestParams params, ResponseHandlerInterface handler) {
        client.get(KUAIDI_URL + relativeUrl, params, handler);
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        return Config.CURRENT_MOBILE_REMOTE_SERVICE_URL + relativeUrl;
    }
}
