/*
 * Holds only the relative URL of the recipe-type request, with no parameters or hash.
 */
package com.selronex.dxd.util.http.requestobj;

public class GetRecipeTypeParameters {
	private String relativeUrl = "/api/getRecipeType";

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

}
