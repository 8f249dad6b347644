/*
 * Wraps a share id for "/api/reportShare" and a hash of its decimal text, computed once in the
 * constructor.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class ReportShareParameters {
	private String relativeUrl = "/api/reportShare";
	private int shareId;
	private String hash;

	public ReportShareParameters(int shareId) {
		this.shareId = shareId;
		// For example, shareId 31 is hashed as "31".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + shareId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getShareId() {
		return shareId;
	}

	public String getHash() {
		return hash;
	}
}
