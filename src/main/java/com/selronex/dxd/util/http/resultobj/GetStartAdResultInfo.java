/*
 * Start-up reply: an integer returnValue, a picture URL, and latestVersion as an int, unlike the
 * string that VersionInfo uses.
 */
package com.selronex.dxd.util.http.resultobj;

public class GetStartAdResultInfo {
	private int returnValue;
	private String pictureUrl;
	private int latestVersion;

	public int getReturnValue() {
		return returnValue;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public int getLatestVersion() {
		return latestVersion;
	}
}
