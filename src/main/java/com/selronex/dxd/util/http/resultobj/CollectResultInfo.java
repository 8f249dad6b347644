/*
 * Reply to collecting an item, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class CollectResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
