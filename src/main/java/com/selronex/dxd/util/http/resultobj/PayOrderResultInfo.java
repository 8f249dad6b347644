/*
 * Payment reply: an integer errno and a charge string; both have setters, unlike most reply
 * classes here.
 */
package com.selronex.dxd.util.http.resultobj;

public class PayOrderResultInfo {
	private int errno;
	private String charge;

	public int getErrno() {
		return errno;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}
}
