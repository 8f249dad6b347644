/*
 * Reply to a find-password request, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class FindPasswordResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
