/*
 * One order as a list shows it: a string id, an int status, the commodity rows, and the total,
 * distributionFee, freeDistributionFeeAmount and discount as ints. It also holds the receiving
 * address id, an hbId, the expected date and time as strings, and a remark. Only status has a
 * setter, so every other field keeps the value it was filled with.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class OrderEntity {
	private String id;
	private int status;
	private ArrayList<CommodityEntity> commoditys;
	private int total;
	private int distributionFee;
	private int freeDistributionFeeAmount;
	private int receiveAddressId;
	private int hbId;
	private int discount;
	private String expectDate;
	private String expectTime;
	private String remark;

	public String getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ArrayList<CommodityEntity> getCommoditys() {
		return commoditys;
	}

	public int getTotal() {
		return total;
	}

	public int getDistributionFee() {
		return distributionFee;
	}

	public int getFreeDistributionFeeAmount() {
		return freeDistributionFeeAmount;
	}

	public int getReceiveAddressId() {
		return receiveAddressId;
	}

	public int getHbId() {
		return hbId;
	}

	public int getDiscount() {
		return discount;
	}

	public String getExpectDate() {
		return expectDate;
	}

	public String getExpectTime() {
		return expectTime;
	}

	public String getRemark() {
		return remark;
	}
}
