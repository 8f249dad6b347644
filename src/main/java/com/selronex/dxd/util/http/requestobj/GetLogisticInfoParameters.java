/*
 * Wraps an order id for "/api/getLogisticInfo" together with a hash of that id, computed once in
 * the constructor.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetLogisticInfoParameters {
	private String relativeUrl = "/api/getLogisticInfo";
	private String orderId;
	private String hash;

	public GetLogisticInfoParameters(String orderId) {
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
