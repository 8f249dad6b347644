/*
 * Holds a user id and an order id for "/api/getOrderHb", and a hash over userId then orderId,
 * fixed at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetOrderHbParameters {
	private String relativeUrl = "/api/getOrderHb";
	private int userId;
	private String orderId;
	private String hash;

	public GetOrderHbParameters(int userId, String orderId) {
		this.userId = userId;
		this.orderId = orderId;
		// For example, userId 6 and orderId "A1" are hashed as "6A1".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + orderId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getHash() {
		return hash;
	}
}
