// Stand-in for the old Aliyun OSS Android SDK's SaveCallback (not served by any registry): outcome of a
// background upload, delivered on the main thread. Every argument named url is the object's resource URL.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface SaveCallback {
    void onSuccess(String url);

    void onProgress(String url, int byteCount, int totalSize);

    void onFailure(String url, OSSException ossException);
}
