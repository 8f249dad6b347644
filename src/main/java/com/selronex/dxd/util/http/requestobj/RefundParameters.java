/*
 * Collects a refund request for one commodity of an order. The constructor fixes hash from userId,
 * orderId and commodityId. Remark, kindId, images and money are filled in afterwards through
 * setters and are not covered by hash. toString lists every field, including hash.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

import org.json.JSONArray;

public class RefundParameters {
	private String relativeUrl = "/api/refund";
	private int userId;
	private String orderId;
	private String remark;
	private int kindId;
	/**
	 * 上传的图片名称
	 */
	private JSONArray images;
	/**
	 * 申请退款的金额
	 */
	private int money;

	private int commodityId;
	private String hash;

	public RefundParameters(int userId, String orderId, int commodityId) {
		super();
		this.userId = userId;
		this.orderId = orderId;
		this.commodityId = commodityId;
		// Evaluated left to right, int + String switches to concatenation, so userId 5, orderId
		// "A1" and commodityId 9 give "5A19", and a null orderId gives "5null9".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT(getUserId()
				+ getOrderId() + getCommodityId());
	}

	public int getUserId() {
		return userId;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getKindId() {
		return kindId;
	}

	public void setKindId(int kindId) {
		this.kindId = kindId;
	}

	public JSONArray getImages() {
		return images;
	}

	public void setImages(JSONArray images) {
		this.images = images;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	@Override
	public String toString() {
		// Prints images through the JSONArray's own toString, and quotes remark even when it is
		// null.
		return "RefundParameters{" + "relativeUrl='" + relativeUrl + '\''
				+ ", userId=" + userId + ", orderId='" + orderId + '\''
				+ ", remark='" + remark + '\'' + ", kindId=" + kindId
				+ ", images=" + images + ", money=" + money + ", commodityId="
				+ commodityId + ", hash='" + hash + '\'' + '}';
	}
}
