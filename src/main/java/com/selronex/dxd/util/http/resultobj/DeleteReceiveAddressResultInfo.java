/*
 * Reply to deleting a receiving address, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class DeleteReceiveAddressResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
