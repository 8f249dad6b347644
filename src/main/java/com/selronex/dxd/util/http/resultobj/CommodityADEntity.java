/*
 * One entry of a commodity's adImages list, carrying only an image URL.
 */
package com.selronex.dxd.util.http.resultobj;

public class CommodityADEntity {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}
}
