/*
 * Reply to adding a receiving address: an integer returnValue and, in the nested Data, the id
 * given to the new address.
 */
package com.selronex.dxd.util.http.resultobj;

public class AddReceiveAddressResultInfo {
	private int returnValue;
	private Data data;

	public int getReturnValue() {
		return returnValue;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private int receiveAddressId;

		public int getReceiveAddressId() {
			return receiveAddressId;
		}
	}
}
