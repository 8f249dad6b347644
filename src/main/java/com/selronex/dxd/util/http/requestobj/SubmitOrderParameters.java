/*
 * Gathers an order submission for /api/v3/submitOrder: user, receiving address, hb id, store, food
 * list, expected date and time, and remark. The constructor computes hash once from userId,
 * receiveAddressId, hbId and storeNo. Foodlist, expectDate, expectTime and remark are not part of
 * the hash, and no setter recomputes it.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class SubmitOrderParameters {
	private String relativeUrl = "/api/v3/submitOrder";
	// 用户标识
	private int userId;
	// 收货地址主键
	private int receiveAddressId;
	// 红包号
	private int hbId;
	// 门店编号
	private String storeNo;
	// 餐品列表
	private String foodlist;
	// 期望日期
	private String expectDate;
	// 期望时间
	private String expectTime;
	// 订单备注
	private String remark;
	// 验证签名
	private String hash;

	/**
	 * Stores all eight arguments unchecked before hashing, so the hash sees the final values of
	 * its four inputs.
	 */
	public SubmitOrderParameters(int userId, int receiveAddressId,
			int hbId, String storeNo, String foodlist,
			String expectDate,String expectTime,String remark) {
		this.userId = userId;
		this.receiveAddressId = receiveAddressId;
		this.hbId = hbId;
		this.storeNo = storeNo;
		this.foodlist = foodlist;
		this.expectDate = expectDate;
		this.expectTime = expectTime;
		this.remark = remark;

		// The leading "" matters, because without it the three ints would be summed before storeNo
		// is appended. userId 3, receiveAddressId 10, hbId 0 and storeNo "S1" give "3100S1" rather
		// than "13S1".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + getUserId()
				+ getReceiveAddressId() + getHbId() + getStoreNo());
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public String getFoodlist() {
		return foodlist;
	}

	public void setFoodlist(String foodlist) {
		this.foodlist = foodlist;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public int getReceiveAddressId() {
		return receiveAddressId;
	}

	public void setReceiveAddressId(int receiveAddressId) {
		this.receiveAddressId = receiveAddressId;
	}

	public int getHbId() {
		return hbId;
	}

	public void setHbId(int hbId) {
		this.hbId = hbId;
	}

	public String getExpectTime() {
		return expectTime;
	}

	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}

	public String getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}

	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		// Reports only relativeUrl, userId, receiveAddressId, hbId and hash; storeNo, foodlist,
		// the expected date and time, and remark are left out.
		return "PayOrderParameters{" + "relativeUrl='" + relativeUrl + '\''
				+ ", userId=" + userId + ", receiveAddressId="
				+ receiveAddressId + ", hbId=" + hbId + ", hash='" + hash
				+ '\'' + '}';
	}
}
