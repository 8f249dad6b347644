/*
 * Shipment reply: an integer returnValue, the company as text, and the number kept as a string.
 */
package com.selronex.dxd.util.http.resultobj;

public class GetLogisticInfoResultInfo {
	private int returnValue;
	private String company;
	private String number;

	public int getReturnValue() {
		return returnValue;
	}

	public String getCompany() {
		return company;
	}

	public String getNumber() {
		return number;
	}
}
