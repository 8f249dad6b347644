/*
 * Holds a user id and a store number for "/api/getReceiveAddressList", with a hash over userId
 * then storeNo, computed when the object is built.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class GetReceiveAddressListParameters {
	private String relativeUrl = "/api/getReceiveAddressList";
	private int userId;
	private String storeNo;
	private String hash;

	public GetReceiveAddressListParameters(int userId, String storeNo) {
		this.userId = userId;
		this.storeNo = storeNo;
		// For example, userId 11 and storeNo "B2" give "11B2", and a null storeNo gives "11null".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + userId + storeNo);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getUserId() {
		return userId;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public String getHash() {
		return hash;
	}
}
