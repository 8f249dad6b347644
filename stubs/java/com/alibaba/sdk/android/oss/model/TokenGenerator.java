// Stand-in for the old Aliyun OSS Android SDK's TokenGenerator (not served by any registry): signs a request;
// the result goes out as its "Authorization" header.
package com.alibaba.sdk.android.oss.model;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date,
                         String ossHeaders, String resource);
}
