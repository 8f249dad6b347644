/*
 * Reply to setting the default address, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class SetDefaultReceiveAddressResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
