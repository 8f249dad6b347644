// Stand-in for the UnionPay plug-in helper UPPayAssistEx (com.unionpay, billing, not served by any
// registry): there is no UnionPay plug-in to install; the call installs nothing and answers false.
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {

    public static boolean installUPPayPlugin(Context context) {
        Log.i("UPPayAssistEx", "UnionPay plug-in not available: nothing installed");
        return false;
    }
}
