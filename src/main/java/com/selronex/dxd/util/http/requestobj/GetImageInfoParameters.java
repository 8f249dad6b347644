/*
 * Holds an id and a user id for "/api/getImageInfo" plus a hash over id then userId, computed at
 * construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetImageInfoParameters {
	private String relativeUrl = "/api/getImageInfo";
	private int id;
	private int userId;
	private String hash;

	public GetImageInfoParameters(int id, int userId) {
		this.id = id;
		this.userId = userId;
		// For example, id 5 and userId 17 are hashed as "517".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + id + userId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getHash() {
		return hash;
	}
}
