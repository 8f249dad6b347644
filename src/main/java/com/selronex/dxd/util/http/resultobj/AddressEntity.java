/*
 * One receiving address as the address pages list it: contact name and phone, the address parts
 * from province down to house number, postcode, store number, coordinates, and two int flags. Most
 * fields have both a getter and a setter. isDefault and canShipping can only be read here.
 * isChoosed is a local selection mark with its own setter.
 */
package com.selronex.dxd.util.http.resultobj;

public class AddressEntity {
	private int id;
	private String name;
	private String mobilePhone;
	private String province;
	private String city;
	private String area;
	private String street;
	private String address;
	private String houseNumber;
	private String zipCode;
	private String storeNo;
	/**
	 * Longitude and latitude are stored as float, so each keeps only about seven significant
	 * digits.
	 */
	private float lng;
	private float lat;
	/**
	 * Int flags with getters only; nothing in this class can change them once the object is
	 * filled.
	 */
	private int isDefault;
	private int canShipping;
	/**
	 * Selection mark for a list row; like any boolean field it starts false until setIsChoosed
	 * sets it.
	 */
	private boolean isChoosed;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getStoreNo() {
		return storeNo;
	}

	public void setStoreNo(String storeNo) {
		this.storeNo = storeNo;
	}

	public float getLng() {
		return lng;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public int getCanShipping() {
		return canShipping;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setIsChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}
}
