/*
 * Reply to a version check: an integer returnValue and the version details.
 */
package com.selronex.dxd.util.http.resultobj;

public class CheckVersionResultInfo {
	private int returnValue;
	private VersionInfo data;

	public int getReturnValue() {
		return returnValue;
	}

	public VersionInfo getData() {
		return data;
	}
}
