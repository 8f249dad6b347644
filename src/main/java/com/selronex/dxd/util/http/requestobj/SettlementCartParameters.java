/*
 * Request values for settling the cart: the user id, the store number, the food list text, and a
 * hash over all three, fixed at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class SettlementCartParameters {
	private String relativeUrl = "/api/settlementCart";
	private int userId;
	private String storeNo;
	private String foodlist;
	private String hash;

	public SettlementCartParameters(int userId, String storeNo, String foodlist) {
		this.userId = userId;
		this.storeNo = storeNo;
		this.foodlist = foodlist;
		// The order matters: userId, then storeNo, then foodlist, joined as text; for example, 7,
		// "S1" and "[]" give "7S1[]".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + storeNo + foodlist);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public String getFoodlist() {
		return foodlist;
	}

	public String getHash() {
		return hash;
	}
}
