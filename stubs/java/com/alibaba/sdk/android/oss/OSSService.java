// Stand-in for the old Aliyun OSS Android SDK's OSSService (not served by any registry).
package com.alibaba.sdk.android.oss;

import android.content.Context;

public interface OSSService {
    void setApplicationContext(Context context);
}
