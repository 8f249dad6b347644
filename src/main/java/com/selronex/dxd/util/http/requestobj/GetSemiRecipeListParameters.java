/*
 * Holds two JSON arrays, an int doTime, paging values and a user id for "/api/getSemiRecipeList".
 * A hash is built once from all six in declaration order, and the arrays are returned as their
 * JSON text.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

import org.json.JSONArray;

public class GetSemiRecipeListParameters {
	private String relativeUrl = "/api/getSemiRecipeList";
	private JSONArray type;
	private JSONArray subType;
	private int doTime;
	private int pageIndex;
	private int countPerPage;
	private int userId;
	private String hash;

	public GetSemiRecipeListParameters(JSONArray type, JSONArray subType, int doTime, int pageIndex, int countPerPage, int userId) {
		this.type = type;
		this.subType = subType;
		this.doTime = doTime;
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		this.userId = userId;
		// Concatenating a JSONArray uses its toString, so the hashed text holds each array's JSON
		// as of construction. A null array contributes "null".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + type + subType + doTime + pageIndex + countPerPage + userId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	/**
	 * Returns null for a null array, not the "null" text that the hash used.
	 */
	public String getType() {
		return type == null ? null : type.toString();
	}

	public String getSubType() {
		return subType == null ? null : subType.toString();
	}

	public int getDoTime() {
		return doTime;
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
