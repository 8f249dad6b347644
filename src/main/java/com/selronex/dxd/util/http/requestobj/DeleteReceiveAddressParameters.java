/*
 * Holds an id and a user id for "/api/deleteReceiveAddress" and a hash over id then userId, fixed
 * at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class DeleteReceiveAddressParameters {
	private String relativeUrl = "/api/deleteReceiveAddress";
	private int id;
	private int userId;
	private String hash;

	public DeleteReceiveAddressParameters(int id, int userId) {
		this.id = id;
		this.userId = userId;
		// Here id comes first, so id 8 and userId 2 are hashed as "82".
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
