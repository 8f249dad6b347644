/*
 * Pairs the /autonumber/auto path with a num value; unlike the hashed request objects alongside
 * it, this class computes no hash.
 */
package com.selronex.dxd.util.http.requestobj;

public class GetLogisticCompanyParameters {
	private String relativeUrl = "/autonumber/auto";
	private String num;

	public GetLogisticCompanyParameters(String num) {
		super();
		this.num = num;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(String relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
