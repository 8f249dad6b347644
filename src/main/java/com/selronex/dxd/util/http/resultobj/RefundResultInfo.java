/*
 * Reply to a refund request, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class RefundResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
