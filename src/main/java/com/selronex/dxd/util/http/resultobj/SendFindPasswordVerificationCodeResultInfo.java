/*
 * Reply to sending a find-password code, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class SendFindPasswordVerificationCodeResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
