/*
 * Wraps the current version string for "/api/checkVersion" with a hash of that string alone,
 * computed in the constructor.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class CheckVersionParameters {
	private String relativeUrl = "/api/checkVersion";
	private String curVersion;
	private String hash;

	public CheckVersionParameters(String curVersion) {
		this.curVersion = curVersion;
		// The "" prefix turns a null curVersion into the text "null" instead of passing null on.
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + curVersion);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getCurVersion() {
		return curVersion;
	}

	public String getHash() {
		return hash;
	}
}
