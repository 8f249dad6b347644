/*
 * Carries the commodity id for /api/getCommodityInfo and a hash fixed at construction from that id
 * alone; setCommodityId does not update hash.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetCommodityInfoParameters {
	private String relativeUrl = "/api/getCommodityInfo";
	private int commodityId;
	private String hash;

	public GetCommodityInfoParameters(int commodityId) {
		this.commodityId = commodityId;
		// Commodity 42 is hashed as the text "42".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + getCommodityId());

	}

	public int getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
}
