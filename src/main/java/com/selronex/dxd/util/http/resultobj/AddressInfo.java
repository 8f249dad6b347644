/*
 * Contact and address text for one delivery: a name, a phone number, and the whole address as a
 * single string.
 */
package com.selronex.dxd.util.http.resultobj;

public class AddressInfo {
	private String name;
	private String mobilephone;
	private String detailAddress;

	public String getName() {
		return name;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getDetailAddress() {
		return detailAddress;
	}
}
