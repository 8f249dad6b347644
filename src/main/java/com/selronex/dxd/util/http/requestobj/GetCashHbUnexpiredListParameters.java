/*
 * Holds only a user id for "/api/getCashHbUnexpiredList" and a hash of that id as text, set once
 * when the object is built. A negative id keeps its minus sign in the text.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetCashHbUnexpiredListParameters {
	private String relativeUrl = "/api/getCashHbUnexpiredList";
	private int userId;
	private String hash;

	public GetCashHbUnexpiredListParameters(int userId) {
		this.userId = userId;
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getHash() {
		return hash;
	}
}
