/*
 * Holds a user id and a name for "/api/modifyName", plus a hash over userId then name, set at
 * construction.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class ModifyNameParameters {
	private String relativeUrl = "/api/modifyName";
	private int userId;
	private String name;
	private String hash;

	public ModifyNameParameters(int userId, String name) {
		this.userId = userId;
		this.name = name;
		// For example, userId 9 and name "ab" are hashed as "9ab".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + name);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getHash() {
		return hash;
	}
}
