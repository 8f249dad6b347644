/*
 * Holds the paging inputs for "/api/getMyRecipeList" (user id, page index and page size) plus a
 * hash over them in that order, computed at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetMyRecipeListParameters {
	private String relativeUrl = "/api/getMyRecipeList";
	private int userId;
	private int pageIndex;
	private int countPerPage;
	private String hash;

	public GetMyRecipeListParameters(int userId, int pageIndex, int countPerPage) {
		this.userId = userId;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		// For example, userId 9, pageIndex 1 and countPerPage 20 give the hashed text "9120".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + pageIndex + countPerPage);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getCountPerPage() {
		return countPerPage;
	}

	public String getHash() {
		return hash;
	}
}
