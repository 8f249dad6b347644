/*
 * Packs a user id and content text for "/api/advice", with a hash computed once in the constructor
 * from the two, userId first.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class AdviceParameters {
	private String relativeUrl = "/api/advice";
	private int userId;
	private String content;
	private String hash;

	public AdviceParameters(int userId, String content) {
		this.userId = userId;
		this.content = content;
		// For example, userId 7 and content "hi" are hashed as the text "7hi".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + content);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getContent() {
		return content;
	}

	public String getHash() {
		return hash;
	}
}
