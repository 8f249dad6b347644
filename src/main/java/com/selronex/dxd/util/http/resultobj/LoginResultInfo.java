/*
 * Login reply: an integer errno and, nested in Data, the user id.
 */
package com.selronex.dxd.util.http.resultobj;

public class LoginResultInfo {
	private int errno;
	private Data data;

	public int getErrno() {
		return errno;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private int userId;

		public int getUserId() {
			return userId;
		}
	}
}
