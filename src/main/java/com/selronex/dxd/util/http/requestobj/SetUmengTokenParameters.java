/*
 * Request values for the token call: the relative path, a phone number, a token and a hash; only
 * the path is given a value here.
 */
package com.selronex.dxd.util.http.requestobj;

public class SetUmengTokenParameters {
	private String relativeUrl = "/api/setUmengToken";
	private String mobilephone;
	private String token;
	private String hash;

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getToken() {
		return token;
	}

	public String getHash() {
		return hash;
	}
}
