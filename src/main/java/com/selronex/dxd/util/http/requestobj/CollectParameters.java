/*
 * Holds the fields for the /api/collect request and a hash derived once in the constructor from
 * userId and recipeId; the setters change fields but never recompute hash.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class CollectParameters {

	private String relativeUrl = "/api/collect";
	private int userId;
	private int recipeId;
	private String hash;

	public CollectParameters(int userId, int recipeId) {
		this.userId = userId;
		this.recipeId = recipeId;
		// The leading "" makes + concatenate text: userId 12 and recipeId 34 give "1234".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + getUserId()
				+ getRecipeId());
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public int getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(int recipeId) {
		this.recipeId = recipeId;
	}
}
