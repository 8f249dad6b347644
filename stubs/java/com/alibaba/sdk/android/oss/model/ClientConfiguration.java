// Stand-in for the old Aliyun OSS Android SDK's ClientConfiguration (not served by any registry): timeouts
// (ms) of each request and the number of transfers run at once in the background.
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {

    private int mConnectTimeout = 15 * 1000;
    private int mSocketTimeout = 15 * 1000;
    private int mMaxConnections = 5;

    public void setConnectTimeout(int connectTimeout) {
        mConnectTimeout = connectTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        mSocketTimeout = socketTimeout;
    }

    public void setMaxConnections(int maxConnections) {
        mMaxConnections = maxConnections;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getSocketTimeout() {
        return mSocketTimeout;
    }

    public int getMaxConnections() {
        return mMaxConnections;
    }
}
