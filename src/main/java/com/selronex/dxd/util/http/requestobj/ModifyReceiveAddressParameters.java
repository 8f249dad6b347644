/*
 * Provides the "/api/modifyReceiveAddress" path and getters for an id, a phone number, province,
 * city, area, street, address, name, zip code, user id and hash. It has no house number, store
 * number or coordinates.
 */
package com.selronex.dxd.util.http.requestobj;

public class ModifyReceiveAddressParameters {
	private String relativeUrl = "/api/modifyReceiveAddress";
	private int id;
	private String mobilephone;
	private String province;
	private String city;
	private String area;
	private String street;
	private String address;
	private String name;
	private String zipCode;
	private int userId;
	private String hash;

	public String getRelativeUrl() {
		return relativeUrl;
	}

	public int getId() {
		return id;
	}

	public String getMobilephone() {
		return mobilephone;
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

	public String getZipCode() {
		return zipCode;
	}

	public int getUserId() {
		return userId;
	}

	public String getHash() {
		return hash;
	}
}
