/*
 * Holds the fields of an add-to-cart request to /api/addCart, with a salted MD5 hash made from
 * them once in the constructor.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class AddCartParameters {
	private String relativeUrl = "/api/addCart";
	private int userId;
	private int commodityId;
	private int commodityCount;
	private String storeNo;
	private String hash;

	public AddCartParameters(int userId, int commodityId, int commodityCount, String storeNo) {
		this.userId = userId;
		this.commodityId = commodityId;
		this.commodityCount = commodityCount;
		this.storeNo = storeNo;
		// The values are joined with no separator: user 12, commodity 3, count 4 and store "" give
		// "1234". The hash is fixed here and is not recomputed later.
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + commodityId + commodityCount + storeNo);
	}

	public AddCartParameters(int userId, int commodityId, int commodityCount) {
		// Uses an empty store number, so only the three numbers go into the hash.
		this(userId, commodityId, commodityCount, "");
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

	public int getCommodityCount() {
		return commodityCount;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public String getHash() {
		return hash;
	}
}
