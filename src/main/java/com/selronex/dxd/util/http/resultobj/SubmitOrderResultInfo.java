/*
 * Order submission reply: an integer errno, an error message, and in Data the new order number as
 * a string.
 */
package com.selronex.dxd.util.http.resultobj;

public class SubmitOrderResultInfo {
	private int errno;
	private String errmsg;
	private Data data;

	public int getErrno() {
		return errno;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private String orderNo;

		public String getOrderNo() {
			return orderNo;
		}
	}
}
