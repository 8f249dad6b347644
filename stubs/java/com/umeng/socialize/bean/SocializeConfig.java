// Stand-in for the Umeng social SDK's SocializeConfig (com.umeng.socialize.bean, a share/sign-in service not
// served by any registry): the SSO handlers set, by request code.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private final SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<>();

    public void setSsoHandler(UMSsoHandler handler) {
        mSsoHandlers.put(handler.getRequestCode(), handler);
    }

    /** The handler set for requestCode, or null when there is none. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return mSsoHandlers.get(requestCode);
    }
}
