/*
 * Reply to posting a comment, holding only an integer returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

public class CommentResultInfo {
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}
}
