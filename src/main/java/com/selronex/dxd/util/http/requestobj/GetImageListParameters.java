/*
 * Holds only the relative URL of the image-list request and carries no parameters or hash.
 */
package com.selronex.dxd.util.http.requestobj;

public class GetImageListParameters {
	private String relativeUrl = "/api/v2/getImageList";

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

}
