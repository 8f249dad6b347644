/*
 * One entry of a city list, carrying only the city name.
 */
package com.selronex.dxd.util.http.resultobj;

public class CityListInfo {
	private String name;

	public String getName() {
		return name;
	}
}
