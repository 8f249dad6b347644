/*
 * Version details: the latest version as a string, a title, a detail text and a download URL.
 */
package com.selronex.dxd.util.http.resultobj;

public class VersionInfo {
	private String latestVersion;
	private String title;
	private String detail;
	private String downloadUrl;

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
