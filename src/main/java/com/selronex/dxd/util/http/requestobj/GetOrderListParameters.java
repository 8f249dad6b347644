/*
 * Holds a user id, a status and paging values for "/api/getOrderList", plus a hash over the four
 * in that order, computed once. There are no setters, so the values cannot drift from the hash.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetOrderListParameters {
	private String relativeUrl = "/api/getOrderList";
	private int userId;
	private int status;
	private int pageIndex;
	private int countPerPage;
	private String hash;

	public GetOrderListParameters(int userId, int status, int pageIndex, int countPerPage) {
		this.userId = userId;
		this.status = status;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		// For example, userId 3, status 1, pageIndex 0 and countPerPage 15 give the hashed text
		// "31015".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + status + pageIndex + countPerPage);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public int getStatus() {
		return status;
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
