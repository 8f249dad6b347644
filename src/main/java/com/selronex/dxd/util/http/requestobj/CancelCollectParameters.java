/*
 * Holds the user and recipe ids for "/api/cancelCollect" and a hash over them. The hash is fixed
 * at construction because there are no setters.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class CancelCollectParameters {
	private String relativeUrl = "/api/cancelCollect";
	private int userId;
	private int recipeId;
	private String hash;

	public CancelCollectParameters(int userId, int recipeId) {
		this.userId = userId;
		this.recipeId = recipeId;
		// The ints are concatenated as text, so userId 12 and recipeId 3 give "123".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + recipeId);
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

	public String getHash() {
		return hash;
	}
}
