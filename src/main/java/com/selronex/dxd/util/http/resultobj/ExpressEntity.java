/*
 * One logistics step: a context text and its time, both as strings.
 */
package com.selronex.dxd.util.http.resultobj;

public class ExpressEntity {
	private String context;
	private String time;

	public String getContext() {
		return context;
	}

	public String getTime() {
		return time;
	}
}
