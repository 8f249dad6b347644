/*
 * Holds the user, commodity and store identifiers for "/api/deleteCartCommodity", with a hash over
 * them computed once. Getters return the stored values unchanged.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class DeleteCartCommodityParameters {
	private String relativeUrl = "/api/deleteCartCommodity";
	private int userId;
	private int commodityId;
	private String storeNo;
	private String hash;

	public DeleteCartCommodityParameters(int userId, int commodityId, String storeNo) {
		this.userId = userId;
		this.commodityId = commodityId;
		this.storeNo = storeNo;
		// The ints are appended as digits, not summed, because the expression starts with "". For
		// example, 3, 15 and "S1" give "315S1".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + commodityId + storeNo);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public String getHash() {
		return hash;
	}
}
