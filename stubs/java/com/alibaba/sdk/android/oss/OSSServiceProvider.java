// Stand-in for the old Aliyun OSS Android SDK's OSSServiceProvider (not served by any registry): hands out
// the one process-wide OSSService.
package com.alibaba.sdk.android.oss;

import android.content.Context;

public class OSSServiceProvider {

    private static final OSSService SERVICE = new OSSService() {
        @Override
        public void setApplicationContext(Context context) {
            // Transfers here are plain HTTP and need no Context.
        }
    };

    public static OSSService getService() {
        return SERVICE;
    }
}
