/*
 * Reply whose only content is an integer errno, read through getErrno.
 */
package com.selronex.dxd.util.http.resultobj;

public class DeleteReceiveShoppingResultInfo {
	private int errno;

	public int getErrno() {
		return errno;
	}
}
