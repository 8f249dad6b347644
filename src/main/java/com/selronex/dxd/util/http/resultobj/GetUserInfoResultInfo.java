/*
 * Holds a user profile result: a status code, name, id, picture link, phone, two counts and a list
 * of interest entries. Accessors store and return values as given, so ints left unset read 0 and
 * unset strings or the list read null.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetUserInfoResultInfo {

	private int returnValue;
	private String name;
	private int userId;
	private String headPicture;
	private String mobilephone;
	private int hbNumber;
	private int couponNumber;
	private ArrayList<InterestContent> interestContent;

	public int getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(int returnValue) {
		this.returnValue = returnValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * The accessor pair names the property headPictureUrl while the field is headPicture, so
	 * binding by accessor name and binding by field name see different keys.
	 */
	public String getHeadPictureUrl() {
		return headPicture;
	}

	public void setHeadPictureUrl(String headPictureUrl) {
		this.headPicture = headPictureUrl;
	}

	/**
	 * The same split applies here: the accessors name mobilePhone, but the field is mobilephone.
	 */
	public String getMobilePhone() {
		return mobilephone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilephone = mobilePhone;
	}

	public int getHbNumber() {
		return hbNumber;
	}

	public void setHbNumber(int hbNumber) {
		this.hbNumber = hbNumber;
	}

	public int getCouponNumber() {
		return couponNumber;
	}

	public void setCouponNumber(int couponNumber) {
		this.couponNumber = couponNumber;
	}

	public ArrayList<InterestContent> getInterestContent() {
		return interestContent;
	}

	public void setInterestContent(ArrayList<InterestContent> interestContent) {
		this.interestContent = interestContent;
	}

	@Override
	public String toString() {
		return "GetUserInfoResultInfo{returnValue=" + returnValue + ", name='"
				+ name + "', userId='" + userId + "', headPictureUrl='"
				+ headPicture + "', mobilePhone='" + mobilephone + "', hbNumber="
				+ hbNumber + ", couponNumber=" + couponNumber
				+ ", interestContent=" + interestContent + "}";
	}

}
