/*
 * Request fields for /api/v3/readHbList keyed by mobile phone, with a hash computed once from that
 * phone string; setMobilephone does not rebuild it.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetReadHbCountParameters {

	private String relativeUrl = "/api/v3/readHbList";
	private String mobilephone;
	private String hash;

	public GetReadHbCountParameters(String mobilephone) {
		this.mobilephone = mobilephone;
		// Appending "" turns a null phone into the text "null" before the hash call.
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT(mobilephone + "");
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

}
