// Stand-in for the Umeng push SDK's UmengBaseIntentService (com.umeng.message, a push service not served by
// any registry): the base of the app's push service; each Intent PushAgent.deliver starts goes to
// onMessage, with the message JSON in the extra "body".
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    protected void onMessage(Context context, Intent intent) {
        Log.i("UmengBaseIntentService", "push message " + intent.getStringExtra("body"));
    }
}
