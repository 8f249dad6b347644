/*
 * Reply to changing a cart item: an integer errno and an error message.
 */
package com.selronex.dxd.util.http.resultobj;

public class ModifyCartCommodityResultInfo {
	private int errno;
	private String errmsg;

	public int getErrno() {
		return errno;
	}

	public String getErrmsg() {
		return errmsg;
	}
}
