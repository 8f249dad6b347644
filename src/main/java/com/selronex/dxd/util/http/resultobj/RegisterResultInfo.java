/*
 * Reply to registering, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class RegisterResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
