/*
 * Packs a paged comment-list request for one recipe and user. The constructor computes hash from
 * all four numeric fields, and since setters do not refresh it, the values must be final at
 * construction for hash to match them.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetCommentListParameters {
	private String relativeUrl = "/api/getCommentList";
	private int recipeId;
	private int pageIndex;
	private int countPerPage;
	private int userId;
	private String hash;

	public GetCommentListParameters(int recipeId, int pageIndex,
			int countPerPage, int userId) {
		super();
		this.recipeId = recipeId;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		this.userId = userId;
		// The "" prefix stops the ints being added: recipeId 5, pageIndex 1, countPerPage 10 and
		// userId 2 concatenate to "51102", not 18.
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT(
				"" + getRecipeId() + getPageIndex() + getCountPerPage()
						+ getUserId());
		
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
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

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getCountPerPage() {
		return countPerPage;
	}

	public void setCountPerPage(int countPerPage) {
		this.countPerPage = countPerPage;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
}
