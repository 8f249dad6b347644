/*
 * Reply to a like action, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class DoLikeResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
