/*
 * Carries localVersion for /api/getStartAd and a hash built once from it in the constructor;
 * setLocalVersion does not rebuild hash.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetStartAdParameters {
	private String relativeUrl = "/api/getStartAd";
	private int localVersion;
	private String hash;

	public GetStartAdParameters(int localVersion) {
		this.localVersion = localVersion;
		// The "" prefix turns the int into text first, so version 3 is hashed as "3".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + getLocalVersion());
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public int getLocalVersion() {
		return localVersion;
	}

	public void setLocalVersion(int localVersion) {
		this.localVersion = localVersion;
	}

}
