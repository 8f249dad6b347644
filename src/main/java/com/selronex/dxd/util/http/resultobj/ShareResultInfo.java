/*
 * Reply to posting a share, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class ShareResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
