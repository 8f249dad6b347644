package com.selronex.dxd.util.http.resultobj;

/**
 * A reply that only carries its status code.
 */
public class BaseResultInfo {
    private int errno;

    public int getErrno() {
        return errno;
    }
}
