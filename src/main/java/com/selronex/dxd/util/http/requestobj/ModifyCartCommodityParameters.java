/*
 * Holds a user id, an id, a count and a store number for "/api/modifyCartCommodity", with a hash
 * over the four in that order, fixed at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class ModifyCartCommodityParameters {
	private String relativeUrl = "/api/modifyCartCommodity";
	private int userId;
	private int id;
	private int count;
	private String storeNo;
	private String hash;

	public ModifyCartCommodityParameters(int userId, int id, int count, String storeNo) {
		this.userId = userId;
		this.id = id;
		this.count = count;
		this.storeNo = storeNo;
		// For example, userId 1, id 22, count 3 and storeNo "S" give the hashed text "1223S".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + id + count + storeNo);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public int getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public String getHash() {
		return hash;
	}
}
