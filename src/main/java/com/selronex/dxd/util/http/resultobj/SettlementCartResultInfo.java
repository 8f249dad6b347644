/*
 * Settlement reply: an integer errno, an error message, and in Data the total, the receiving
 * address, the commodity rows, the distributionFee and the freeDistributionFeeAmount, with all
 * money values as ints.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class SettlementCartResultInfo {
	private int errno;
	private String errmsg;
	private Data data;

	public int getErrno() {
		return errno;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private int total;
		/**
		 * The address reuses AddressEntity, the same type that the address list reply carries.
		 */
		private AddressEntity addressInfo;
		private ArrayList<CommodityEntity> commoditys;
		private int distributionFee;
		private int freeDistributionFeeAmount;

		public int getTotal() {
			return total;
		}

		public AddressEntity getAddressInfo() {
			return addressInfo;
		}

		public ArrayList<CommodityEntity> getCommoditys() {
			return commoditys;
		}

		public int getDistributionFee() {
			return distributionFee;
		}

		public int getFreeDistributionFeeAmount() {
			return freeDistributionFeeAmount;
		}
	}
}
