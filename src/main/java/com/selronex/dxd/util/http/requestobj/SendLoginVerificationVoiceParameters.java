/*
 * Request values for the login voice-code call: the relative path, the phone number, and a hash
 * fixed at construction from that number.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class SendLoginVerificationVoiceParameters {
	private String relativeUrl = "/api/sendLoginVerificationVoiceCode";
	private String mobilephone;
	private String hash;

	public SendLoginVerificationVoiceParameters(String mobilephone) {
		this.mobilephone = mobilephone;
		// A null number is hashed as the text "null".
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
