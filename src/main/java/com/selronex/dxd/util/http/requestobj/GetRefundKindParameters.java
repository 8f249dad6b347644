/*
 * Holds only the relative URL of the refund-kind request, with no parameters or hash.
 */
package com.selronex.dxd.util.http.requestobj;

public class GetRefundKindParameters {
	private String relativeUrl = "/api/getRefundKind";

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}
}
