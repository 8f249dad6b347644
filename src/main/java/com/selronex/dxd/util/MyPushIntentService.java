package com.selronex.dxd.util;

import android.content.Context;
import android.content.Intent;

import com.selronex.dxd.PreferenceManager;
import com.umeng.message.UmengBaseIntentService;

import org.json.JSONObject;

/**
 * Takes the app's push messages (registered in DxdMain). Each message, a JSON object in the Intent
 * extra "body", is logged. A coupon notice carries the user's unread coupon count in its extra
 * fields, e.g. {"extra":{"hbCount":"2"}}; that count is stored for the badge of the My tab.
 */
public class MyPushIntentService extends UmengBaseIntentService {

    private static final String TAG = "MyPushIntentService";

    @Override
    protected void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        LogUtils.d(TAG, "message " + message);
        try {
            JSONObject extra = new JSONObject(message).optJSONObject("extra");
            if (extra != null && extra.has("hbCount")) {
                PreferenceManager.getInstance().setUnreadHbCount(Integer.parseInt(extra.getString("hbCount")));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "bad message " + e);
        }
    }
}
