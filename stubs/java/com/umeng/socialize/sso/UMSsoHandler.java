// Stand-in for the Umeng social SDK's UMSsoHandler (com.umeng.socialize.sso, a sign-in service not served by
// any registry): there is no SSO client, so the result of a sign-in is only logged.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.utils.Log;

public class UMSsoHandler {

    private final int mRequestCode;

    public UMSsoHandler(int requestCode) {
        mRequestCode = requestCode;
    }

    /** The request code whose activity result this handler takes. */
    public int getRequestCode() {
        return mRequestCode;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (Log.LOG) {
            android.util.Log.i("UMSsoHandler", "sign-in result " + resultCode + " for " + requestCode);
        }
    }
}
