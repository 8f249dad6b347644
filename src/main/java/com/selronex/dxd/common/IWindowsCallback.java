/*
 * Two-method callback taking any result object; dialog buttons call handle with their id.
 */
package com.selronex.dxd.common;

public interface IWindowsCallback {
    public void handle(Object ret);
    public void error(Object ret);
}
