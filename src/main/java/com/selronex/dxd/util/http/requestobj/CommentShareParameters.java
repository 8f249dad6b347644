/*
 * Keyed by shareId, for "/api/commentShare". The constructor hashes userId, shareId and content in
 * that order, and the getters return the stored values.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class CommentShareParameters {
	private String relativeUrl = "/api/commentShare";
	private int userId;
	private int shareId;
	private String content;
	private String hash;

	public CommentShareParameters(int userId, int shareId, String content) {
		this.userId = userId;
		this.shareId = shareId;
		this.content = content;
		// For example, userId 4, shareId 9 and content "nice" are hashed as "49nice". Reordering
		// the terms changes the hash.
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + shareId + content);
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

	public String getContent() {
		return content;
	}

	public String getHash() {
		return hash;
	}
}
