/*
 * Provides the "/api/getShareListByUser" path and plain getters for a user id, page index, page
 * size and hash string, with no setters.
 */
package com.selronex.dxd.util.http.requestobj;

public class GetShareListByUserParameters {
	private String relativeUrl = "/api/getShareListByUser";
	private int userId;
	private int pageIndex;
	private int countPerPage;
	private String hash;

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
