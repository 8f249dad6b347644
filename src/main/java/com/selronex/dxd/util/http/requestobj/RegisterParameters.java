/*
 * Bundles a phone number, a password and a code for "/api/register", and hashes them in that order
 * once at construction. Getters return the values as given.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class RegisterParameters {
	private String relativeUrl = "/api/register";
	private String mobilephone;
	private String password;
	private String code;
	private String hash;

	public RegisterParameters(String mobilephone, String password, String code) {
		this.mobilephone = mobilephone;
		this.password = password;
		this.code = code;
		// A null String contributes "null", so phone "p", password null and code "c" give
		// "pnullc".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + mobilephone + password + code);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getPassword() {
		return password;
	}

	public String getCode() {
		return code;
	}

	public String getHash() {
		return hash;
	}
}
