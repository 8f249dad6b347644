/*
 * Reply to cancelling a collect, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class CancelCollectResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
