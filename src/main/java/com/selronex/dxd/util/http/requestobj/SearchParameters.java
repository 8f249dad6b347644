/*
 * Holds a keyword, paging values and an int type for "/api/search", with a hash over the four
 * computed once. A second constructor fills type with 0.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class SearchParameters {
	private String relativeUrl = "/api/search";
	private String keyword;
	private int pageIndex;
	private int countPerPage;
	private int type;
	private String hash;

	public SearchParameters(String keyword, int pageIndex, int countPerPage, int type) {
		this.keyword = keyword;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		this.type = type;
		// For example, keyword "egg", pageIndex 1, countPerPage 10 and type 0 give the hashed text
		// "egg1100".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + keyword + pageIndex + countPerPage + type);
	}

	/**
	 * Delegates so that the hash still includes type, as "0".
	 */
	public SearchParameters(String keyword, int pageIndex, int countPerPage) {
		this(keyword, pageIndex, countPerPage, 0);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getCountPerPage() {
		return countPerPage;
	}

	public int getType() {
		return type;
	}

	public String getHash() {
		return hash;
	}
}
