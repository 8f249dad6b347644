/*
 * Holds recipe id, user id and store number for /api/v2/getSemiRecipeInfo. The constructor hashes
 * only recipeId, so userId and storeNo do not affect hash, and later setters never refresh it.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetSemiRecipeInfoParameters {
	private String relativeUrl = "/api/v2/getSemiRecipeInfo";
	private int recipeId;
	private int userId;
	private String storeNo;
	private String hash;

	public GetSemiRecipeInfoParameters(int recipeId, int userId, String storeNo) {
		super();
		this.recipeId = recipeId;
		this.userId = userId;
		this.storeNo = storeNo;
		// Recipe 17 is hashed as the text "17", whatever the user or store.
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + getRecipeId());
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(int recipeId) {
		this.recipeId = recipeId;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

}
