/*
 * Wraps a phone number for "/api/sendFindPasswordVerificationCode" with a hash of that number
 * alone, computed at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class SendFindPasswordVerificationCodeParameters {
	private String relativeUrl = "/api/sendFindPasswordVerificationCode";
	private String mobilephone;
	private String hash;

	public SendFindPasswordVerificationCodeParameters(String mobilephone) {
		this.mobilephone = mobilephone;
		// A null mobilephone is hashed as the text "null", while getMobilephone still returns
		// null.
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
