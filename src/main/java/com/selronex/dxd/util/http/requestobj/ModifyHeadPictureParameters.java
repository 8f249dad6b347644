/*
 * Holds a user id and a headPicture string for "/api/modifyHeadPicture", and a hash over both,
 * computed once in the constructor.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class ModifyHeadPictureParameters {
	private String relativeUrl = "/api/modifyHeadPicture";
	private int userId;
	private String headPicture;
	private String hash;

	public ModifyHeadPictureParameters(int userId, String headPicture) {
		this.userId = userId;
		this.headPicture = headPicture;
		// For example, userId 5 and headPicture "p.png" are hashed as "5p.png".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + headPicture);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getHeadPicture() {
		return headPicture;
	}

	public String getHash() {
		return hash;
	}
}
