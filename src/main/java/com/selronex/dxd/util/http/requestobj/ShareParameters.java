/*
 * Request values for posting a share: the user id, the image list, the text content, the address,
 * and a hash over all four, fixed at construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

import org.json.JSONArray;

public class ShareParameters {
	private String relativeUrl = "/api/share";
	private int userId;
	private JSONArray images;
	private String content;
	private String address;
	private String hash;

	public ShareParameters(int userId, JSONArray images, String content, String address) {
		this.userId = userId;
		this.images = images;
		this.content = content;
		this.address = address;
		// String concatenation uses the array's JSON text, so the hash covers the same text that
		// getImages returns; a null array adds "null" to the hashed text.
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + images + content + address);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getImages() {
		return images == null ? null : images.toString();
	}

	public String getContent() {
		return content;
	}

	public String getAddress() {
		return address;
	}

	public String getHash() {
		return hash;
	}
}
