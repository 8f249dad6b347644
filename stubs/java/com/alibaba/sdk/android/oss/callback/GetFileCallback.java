// Stand-in for the old Aliyun OSS Android SDK's GetFileCallback (not served by any registry): outcome of a
// background download to a file, delivered on the main thread.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface GetFileCallback {
    void onSuccess(String objectKey, String filePath);

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
