// Stand-in for the old Aliyun OSS Android SDK's AccessControlList (not served by any registry): the value
// goes out as the "x-oss-acl" header of an upload.
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
    PUBLIC_READ("public-read");

    private final String mHeaderValue;

    AccessControlList(String headerValue) {
        mHeaderValue = headerValue;
    }

    @Override
    public String toString() {
        return mHeaderValue;
    }
}
