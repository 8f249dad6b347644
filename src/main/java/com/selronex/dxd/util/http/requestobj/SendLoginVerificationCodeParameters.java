/*
 * Wraps a phone number for "/api/sendLoginVerificationCode" and a hash of that number alone,
 * computed once when the object is built. A null number is hashed as "null".
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class SendLoginVerificationCodeParameters {
	private String relativeUrl = "/api/sendLoginVerificationCode";
	private String mobilephone;
	private String hash;

	public SendLoginVerificationCodeParameters(String mobilephone) {
		this.mobilephone = mobilephone;
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + mobilephone);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getHash() {
		return hash;
	}
}
