/*
 * Wraps one order id for "/api/getOrderInfo" with a hash of that id, computed in the constructor.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetOrderInfoParameters {
	private String relativeUrl = "/api/getOrderInfo";
	private String orderId;
	private String hash;

	public GetOrderInfoParameters(String orderId) {
		this.orderId = orderId;
		// A null orderId is hashed as the text "null".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + orderId);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getHash() {
		return hash;
	}
}
