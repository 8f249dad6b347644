// Stand-in for the Umeng update SDK's UmengUpdateAgent (com.umeng.update, an update service not served by
// any registry): there is no update service, so a check only logs.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check skipped: no update service in this build");
    }
}
