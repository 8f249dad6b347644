/*
 * Holds a user id with old and new password strings for "/api/modifyPassword", and a hash over the
 * three in that order, computed once when the object is built.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class ModifyPasswordParameters {
	private String relativeUrl = "/api/modifyPassword";
	private int userId;
	private String oldPassword;
	private String newPassword;
	private String hash;

	public ModifyPasswordParameters(int userId, String oldPassword, String newPassword) {
		this.userId = userId;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		// The order matters: 1, "a", "b" gives "1ab", but 1, "b", "a" gives "1ba".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + oldPassword + newPassword);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public String getHash() {
		return hash;
	}
}
