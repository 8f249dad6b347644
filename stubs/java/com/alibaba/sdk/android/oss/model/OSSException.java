// Stand-in for the old Aliyun OSS Android SDK's OSSException (not served by any registry): a failed
// transfer (an I/O error, an HTTP status other than 2xx, or an MD5 mismatch).
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message) {
        super(message);
    }

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
