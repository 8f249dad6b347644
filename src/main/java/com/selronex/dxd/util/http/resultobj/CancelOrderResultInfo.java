/*
 * Reply to cancelling an order, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class CancelOrderResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
