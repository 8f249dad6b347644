/*
 * Reply to changing the name, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class ModifyNameResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
