/*
 * Holds a purchase result: a status code, order id, recipient name, address and address id, phone,
 * one commodity entry, a goods count and a total. Fields are set and read as given with no checks,
 * so ints left unset read 0 and references read null.
 */
package com.selronex.dxd.util.http.resultobj;

public class PurchaseResultInfo {
	private int goodsNumber;
	private int returnValue;
	private String orderId;
	private String receiveName;
	private String receiveAddress;
	private String mobilePhone;
	/**
	 * This is a single entry, not a list, although the setter's parameter name is plural.
	 */
	private CommodityEntity commodity;
	/**
	 * When unset this reads 0, which cannot be told apart from an id of 0.
	 */
	private int receiveAddressId;
	/**
	 * This is stored as a plain int, and no unit or rounding is applied in this class.
	 */
	private int total;

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public int getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(int returnValue) {
		this.returnValue = returnValue;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public CommodityEntity getCommodity() {
		return commodity;
	}

	public void setCommodity(CommodityEntity commoditys) {
		this.commodity = commoditys;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @return the receiveAddressId
	 */
	public int getReceiveAddressId() {
		return receiveAddressId;
	}

	/**
	 * @param receiveAddressId
	 *            the receiveAddressId to set
	 */
	public void setReceiveAddressId(int receiveAddressId) {
		this.receiveAddressId = receiveAddressId;
	}

	@Override
	public String toString() {
		// goodsNumber is not printed; commodity prints through its own toString, or as null when
		// unset.
		return "PurchaseResultInfo{returnValue=" + returnValue + ", orderId='"
				+ orderId + "', receiveName='" + receiveName + "', receiveAddress='"
				+ receiveAddress + "', mobilePhone='" + mobilePhone
				+ "', commodity=" + commodity + ", receiveAddressId="
				+ receiveAddressId + ", total=" + total + "}";
	}

}
