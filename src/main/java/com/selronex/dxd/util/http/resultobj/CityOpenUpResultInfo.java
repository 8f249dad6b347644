/*
 * Reply that lists open cities: an integer errno and the list of city entries.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class CityOpenUpResultInfo {
	private int errno;
	private ArrayList<CityListInfo> cityList;

	public int getErrno() {
		return errno;
	}

	public ArrayList<CityListInfo> getCityList() {
		return cityList;
	}
}
