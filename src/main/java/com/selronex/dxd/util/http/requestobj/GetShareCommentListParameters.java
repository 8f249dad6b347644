/*
 * Holds a share id, paging values and a user id for "/api/getShareCommentList", and a hash over
 * them computed once at construction. The user id is the last term, not the first.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetShareCommentListParameters {
	private String relativeUrl = "/api/getShareCommentList";
	private int shareId;
	private int pageIndex;
	private int countPerPage;
	private int userId;
	private String hash;

	public GetShareCommentListParameters(int shareId, int pageIndex, int countPerPage, int userId) {
		this.shareId = shareId;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		this.userId = userId;
		// For example, shareId 8, pageIndex 1, countPerPage 10 and userId 4 give the hashed text
		// "81104".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + shareId + pageIndex + countPerPage + userId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getShareId() {
		return shareId;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getCountPerPage() {
		return countPerPage;
	}

	public int getUserId() {
		return userId;
	}

	public String getHash() {
		return hash;
	}
}
