/*
 * Holds a type string and a postId string for "/api/getLogisticDetailInfo". It computes no hash,
 * so it exposes only the path and the two strings.
 */
package com.selronex.dxd.util.http.requestobj;

public class GetLogisticDetailInfoParameters {
	private String relativeUrl = "/api/getLogisticDetailInfo";
	private String type;
	private String postId;

	public GetLogisticDetailInfoParameters(String type, String postId) {
		this.type = type;
		this.postId = postId;
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getType() {
		return type;
	}

	public String getPostId() {
		return postId;
	}
}
