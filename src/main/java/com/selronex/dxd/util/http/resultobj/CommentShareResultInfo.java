/*
 * Reply to commenting on a share, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class CommentShareResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
