/*
 * Reply that lists receiving addresses: an integer returnValue and, one level down in Data, the
 * list of address entities.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetReceiveAddressListResultInfo {
	private int returnValue;
	private Data data;

	public int getReturnValue() {
		return returnValue;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private ArrayList<AddressEntity> addresses;

		public ArrayList<AddressEntity> getAddresses() {
			return addresses;
		}
	}
}
