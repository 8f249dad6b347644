/*
 * Tracking reply: a state kept as a string, and the list of steps, each with a context and a time.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetLogisticDetailInfoResultInfo {
	private String state;
	private ArrayList<ExpressEntity> data;

	public String getState() {
		return state;
	}

	public ArrayList<ExpressEntity> getData() {
		return data;
	}
}
