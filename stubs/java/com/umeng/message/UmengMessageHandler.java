// Stand-in for the Umeng push SDK's UmengMessageHandler (com.umeng.message, a push service not served by any
// registry): takes a message when no push service class is registered, and only logs it.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class UmengMessageHandler {

    public void handleMessage(Context context, String messageJson) {
        Log.i("UmengMessageHandler", "push message " + messageJson);
    }
}
