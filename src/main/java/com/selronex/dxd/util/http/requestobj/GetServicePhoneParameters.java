/*
 * Supplies only the "/api/getServicePhone" path, with no fields or hash.
 */
package com.selronex.dxd.util.http.requestobj;

public class GetServicePhoneParameters {
	private String relativeUrl = "/api/getServicePhone";

	public String getRelativeUrl() {
		return relativeUrl;
	}
}
