/*
 * Carries a phone number and a code for "/api/login", plus a hash over mobilephone then code,
 * computed at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class LoginParametersV3 {
	private String relativeUrl = "/api/login";
	private String mobilephone;
	private String code;
	private String hash;

	public LoginParametersV3(String mobilephone, String code) {
		this.mobilephone = mobilephone;
		this.code = code;
		// A null argument enters the hashed text as "null".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + mobilephone + code);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getCode() {
		return code;
	}

	public String getHash() {
		return hash;
	}
}
