/*
 * Reply for one image: an integer returnValue, a subject text and the image URL.
 */
package com.selronex.dxd.util.http.resultobj;

public class GetImageInfoResultInfo {
	private int returnValue;
	private String subject;
	private String url;

	public int getReturnValue() {
		return returnValue;
	}

	public String getSubject() {
		return subject;
	}

	public String getUrl() {
		return url;
	}
}
