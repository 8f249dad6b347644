/*
 * Carries the inputs of the "/api/addReceiveAddress" request plus a hash that the constructor
 * derives once from all fourteen arguments. Getters hand the values back, with longitude and
 * latitude as text. There are no setters, so the values read back stay the ones folded into the
 * hash.
 */
package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

public class AddReceiveAddressParameters {
	private String relativeUrl = "/api/addReceiveAddress";
	private String mobilephone;
	private String zipCode;
	private String province;
	private String city;
	private String area;
	private String street;
	private String address;
	private String name;
	private int userId;
	private int id;
	private String storeNo;
	private String houseNumber;
	private float lng;
	private float lat;
	private String hash;

	public AddReceiveAddressParameters(String mobilephone, String zipCode, String province, String city, String area, String street, String address, String name, int userId, int id, String storeNo, String houseNumber, float lng, float lat) {
		this.mobilephone = mobilephone;
		this.zipCode = zipCode;
		this.province = province;
		this.city = city;
		this.area = area;
		this.street = street;
		this.address = address;
		this.name = name;
		this.userId = userId;
		this.id = id;
		this.storeNo = storeNo;
		this.houseNumber = houseNumber;
		this.lng = lng;
		this.lat = lat;
		// The leading "" makes the whole expression string concatenation, so userId and id are
		// appended as digits rather than summed. A null String appears in the text as "null".
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + mobilephone + zipCode + province + city + area + street + address + name + userId + id + storeNo + houseNumber + lng + lat);
	}

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getStreet() {
		return street;
	}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public int getUserId() {
		return userId;
	}

	public int getId() {
		return id;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	/**
	 * String.valueOf gives the same text the hash concatenation used, e.g. 121.5f becomes "121.5".
	 */
	public String getLng() {
		return String.valueOf(lng);
	}

	public String getLat() {
		return String.valueOf(lat);
	}

	public String getHash() {
		return hash;
	}
}
