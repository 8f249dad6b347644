/*
 * Reply carrying an integer returnValue and a service phone number as text.
 */
package com.selronex.dxd.util.http.resultobj;

public class GetServicePhoneResultInfo {
	private int returnValue;
	private String phone;

	public int getReturnValue() {
		return returnValue;
	}

	public String getPhone() {
		return phone;
	}
}
