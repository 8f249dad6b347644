package com.selronex.dxd.util.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.selronex.dxd.config.Config;

/**
 * One shared client for the shop server at Config.CURRENT_MOBILE_REMOTE_SERVICE_URL, plus the
 * courier look-up host at KUAIDI_URL.
 */
public class HttpUtil {
    public static String KUAIDI_URL = Config.KUAIDI_URL;

    private static AsyncHttpClient client = new AsyncHttpClient();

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
