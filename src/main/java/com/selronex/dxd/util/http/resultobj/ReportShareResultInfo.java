/*
 * Reply to reporting a share, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class ReportShareResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
