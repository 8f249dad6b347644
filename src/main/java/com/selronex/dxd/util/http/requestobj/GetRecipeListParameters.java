/*
 * Holds the paging, user, location and city inputs for "/api/getRecipeList", and a hash computed
 * once from them in a fixed order. Longitude and latitude are read back as text.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

import org.json.JSONArray;

public class GetRecipeListParameters {
	private String relativeUrl = "/api/getRecipeList";
	private int pageIndex;
	private int countPerPage;
	private int userId;
	private float lng;
	private float lat;
	private String city;
	private String hash;

	public GetRecipeListParameters(JSONArray type, JSONArray subType, int hard, int pageIndex, int countPerPage, int userId, float lng, float lat, String city) {
		this.pageIndex = pageIndex;
		this.countPerPage = countPerPage;
		this.userId = userId;
		this.lng = lng;
		this.lat = lat;
		this.city = city;
		// The terms are concatenated as pageIndex, countPerPage, userId, lng, lat, city. For
		// example, 1, 20, 5, 121.5f, 31.2f and "X" give "1205121.531.2X".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + pageIndex + countPerPage + userId + lng + lat + city);
	}

	public String getRelativeUrl() {
		return relativeUrl;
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

	/**
	 * String.valueOf yields the same float text that went into the hash.
	 */
	public String getLng() {
		return String.valueOf(lng);
	}

	public String getLat() {
		return String.valueOf(lat);
	}

	public String getCity() {
		return city;
	}

	public String getHash() {
		return hash;
	}
}
