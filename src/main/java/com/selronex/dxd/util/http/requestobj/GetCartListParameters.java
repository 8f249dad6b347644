/*
 * Holds the /api/v3/getCartList request fields, with a hash computed once at construction from
 * userId and storeNo; later setter calls leave hash unchanged.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetCartListParameters {
	private String relativeUrl = "/api/v3/getCartList";
	private int userId;
	private String storeNo;
	private String hash;

	public GetCartListParameters(int userId, String storeNo) {
		this.userId = userId;
		this.storeNo = storeNo;
		// int + String already concatenates, so userId 7 and storeNo "S01" yield "7S01", and a
		// null storeNo yields "7null".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT(getUserId()
				+ getStoreNo());
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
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
