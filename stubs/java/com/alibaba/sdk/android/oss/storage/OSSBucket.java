// Stand-in for the old Aliyun OSS Android SDK's OSSBucket (not served by any registry): a bucket name and
// its access rule, which defaults to the global default at construction.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.AccessControlList;

public class OSSBucket {

    private final String mName;
    private AccessControlList mACL;

    public OSSBucket(String name) {
        mName = name;
        mACL = OSSClient.getGlobalDefaultACL();
    }

    public void setBucketACL(AccessControlList acl) {
        mACL = acl;
    }

    public String getBucketName() {
        return mName;
    }

    public AccessControlList getBucketACL() {
        return mACL;
    }
}
