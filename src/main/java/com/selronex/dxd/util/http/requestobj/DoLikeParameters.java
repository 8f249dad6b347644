/*
 * Holds a user id and a share id for "/api/doLike" plus a hash over the two, built once in the
 * constructor.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class DoLikeParameters {
	private String relativeUrl = "/api/doLike";
	private int userId;
	private int shareId;
	private String hash;

	public DoLikeParameters(int userId, int shareId) {
		this.userId = userId;
		this.shareId = shareId;
		// For example, userId 3 and shareId 40 are hashed as "340".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + shareId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public int getShareId() {
		return shareId;
	}

	public String getHash() {
		return hash;
	}
}
