/*
 * Holds a paged maker-info request. The hash is computed once in the constructor from makerId and
 * userId only, so pageIndex and countPerPage never affect it. Changing makerId or userId through
 * setters leaves hash reflecting the constructor values.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetMakerInfoParameters {
	private String relativeUrl = "/api/getMakerInfo";
	private int makerId;
	private int userId;
	private int pageIndex;
	private int countPerPage;
	private String hash;

	public GetMakerInfoParameters(int makerId, int userId, int pageIndex,
			int countPerPage) {
		super();
		this.makerId = makerId;
		this.userId = userId;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		// Uses the constructor argument makerId directly; makerId 8 and userId 15 give "815".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + makerId
				+ getUserId());
	}

	public int getMakerId() {
		return makerId;
	}

	public void setMakerId(int makerId) {
		this.makerId = makerId;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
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
