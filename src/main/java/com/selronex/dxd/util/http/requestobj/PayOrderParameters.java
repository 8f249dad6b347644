/*
 * Describes a "/api/payOrder" request filled through setters. getHash recomputes the hash from the
 * current fields on every call, so it reflects the latest setter values.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class PayOrderParameters {
	private String relativeUrl = "/api/payOrder";
	private int userId;
	private String orderNo;
	// 10 支付宝, 20 银联, 30 微信
	private String channel;

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getHash() {
		// The term order is userId, channel, orderNo, which differs from the field order. For
		// example, 7, "10" and "N5" give "710N5", and an unset orderNo contributes "null".
		return ParseMD5.parseStrToMd5L32WithSLAT("" + userId + channel + orderNo);
	}

	@Override
	public String toString() {
		return "PayOrderParameters{relativeUrl='" + relativeUrl + "', userId=" + userId
				+ ", orderNo='" + orderNo + "', channel='" + channel + "'}";
	}
}
