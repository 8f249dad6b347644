/*
 * Reply to changing the head picture, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class ModifyHeadPictureResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
