// Stand-in for the old Aliyun OSS Android SDK's OSSClient (not served by any registry): process-wide
// defaults. Storage goes to the stand-in shop server: the endpoint below is a setting, never a cloud host.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

public class OSSClient {

    /** Base URL of the object store; an object lives at endpoint + "/" + bucket + "/" + key. */
    public static String endpoint = System.getProperty("oss.endpoint", "http://127.0.0.1:9111/oss");

    private static TokenGenerator tokenGenerator;
    private static AccessControlList defaultACL;
    private static ClientConfiguration clientConfiguration = new ClientConfiguration();

    public static void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
        tokenGenerator = generator;
    }

    /** The requests go to endpoint, so the host changes nothing here. */
    public static void setGlobalDefaultHostId(String host) {
    }

    public static void setGlobalDefaultACL(AccessControlList acl) {
        defaultACL = acl;
    }

    public static void setClientConfiguration(ClientConfiguration conf) {
        clientConfiguration = conf;
    }

    public static TokenGenerator getGlobalDefaultTokenGenerator() {
        return tokenGenerator;
    }

    public static AccessControlList getGlobalDefaultACL() {
        return defaultACL;
    }

    public static ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }
}
