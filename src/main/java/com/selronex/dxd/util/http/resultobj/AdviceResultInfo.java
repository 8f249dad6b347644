/*
 * Reply to sending advice, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class AdviceResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
