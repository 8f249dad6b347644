/*
 * Carries a user id, a recipe id and comment text for "/api/comment", and a hash over the three in
 * that order, set once at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class CommentParameters {
	private String relativeUrl = "/api/comment";
	private int userId;
	private int recipeId;
	private String content;
	private String hash;

	public CommentParameters(int userId, int recipeId, String content) {
		this.userId = userId;
		this.recipeId = recipeId;
		this.content = content;
		// For example, userId 4, recipeId 10 and content "ok" are hashed as "410ok".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + recipeId + content);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public int getRecipeId() {
		return recipeId;
	}

	public String getContent() {
		return content;
	}

	public String getHash() {
		return hash;
	}
}
