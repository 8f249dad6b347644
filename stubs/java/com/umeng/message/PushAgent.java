// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message, a push service not served by any
// registry). No push server is reached: a test or run hands a message in with deliver(json), and an
// enabled agent passes it to the registered service class (Intent extra "body"), else to its handler.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context mContext;
    private final UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private Class<?> mServiceClass;
    private boolean mEnabled;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable() {
        mEnabled = true;
        Log.i(TAG, "push enabled, device token " + UmengRegistrar.getRegistrationId(mContext));
    }

    public void onAppStart() {
        Log.i(TAG, "app start");
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        mServiceClass = serviceClass;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    /** Hands one push message (its JSON) on; returns false when push is not enabled. */
    public boolean deliver(String messageJson) {
        if (!mEnabled) {
            return false;
        }
        if (mServiceClass != null) {
            mContext.startService(new Intent(mContext, mServiceClass).putExtra("body", messageJson));
        } else {
            mMessageHandler.handleMessage(mContext, messageJson);
        }
        return true;
    }
}
