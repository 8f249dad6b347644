package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class SetUmengTokenParameters {
	private String relativeUrl = "/api/setUmengToken";
	private String mobilephone;
	private String token;
	private String hash;

	public SetUmengTokenParameters(String mobilephone, String token) {
		this.mobilephone = mobilephone;
		this.token = token;
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + mobilephone + token);
	}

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
