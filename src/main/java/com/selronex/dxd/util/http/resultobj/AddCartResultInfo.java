/*
 * Reply to adding to the cart: an integer returnValue and an error message.
 */
package com.selronex.dxd.util.http.resultobj;

public class AddCartResultInfo {
	private int returnValue;
	private String errmsg;

	public int getReturnValue() {
		return returnValue;
	}

	public String getErrmsg() {
		return errmsg;
	}
}
