/*
 * Reply to sending a register code, holding only an integer errno.
 */
package com.selronex.dxd.util.http.resultobj;

public class SendRegisterVerificationCodeResultInfo {
	private int errno;

	public int getErrno() {
		return errno;
	}
}
