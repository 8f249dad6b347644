/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.selronex.dxd.util.http.resultobj;

public class UnreadHbCountResultInfo {
}
