/*
 * Holds a user id, a commodity id and a count for "/api/purchase", with a hash over the three in
 * that order, computed once at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class PurchaseParameters {
	private String relativeUrl = "/api/purchase";
	private int userId;
	private int commodityId;
	private int count;
	private String hash;

	public PurchaseParameters(int userId, int commodityId, int count) {
		this.userId = userId;
		this.commodityId = commodityId;
		this.count = count;
		// For example, userId 2, commodityId 30 and count 1 give the hashed text "2301".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + commodityId + count);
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

	public int getCount() {
		return count;
	}

	public String getHash() {
		return hash;
	}
}
