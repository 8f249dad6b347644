package com.selronex.dxd.util.http.requestobj;

import com.selronex.dxd.common.ParseMD5;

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

	public ModifyReceiveAddressParameters(int id, String mobilephone, String province, String city, String area, String street, String address, String name, String zipCode, int userId) {
		this.id = id;
		this.mobilephone = mobilephone;
		this.province = province;
		this.city = city;
		this.area = area;
		this.street = street;
		this.address = address;
		this.name = name;
		this.zipCode = zipCode;
		this.userId = userId;
		this.hash = ParseMD5.parseStrToMd5L32WithSLAT("" + id + mobilephone + province + city + area + street + address + name + zipCode + userId);
	}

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
