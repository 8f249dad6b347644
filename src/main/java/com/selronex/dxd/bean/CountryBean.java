/*
 * Holds a country's dialing code, name and level as public string fields, with getters, setters
 * and a toString that prints all three.
 */
package com.selronex.dxd.bean;

/**
 * 国家区号实体
 */
public class CountryBean {
	public String CountryNumber;// 号码
	public String CountryName;// 国家名字
	public String level;// 当前级别
	public String getCountryNumber() {
		return CountryNumber;
	}
	public void setCountryNumber(String countryNumber) {
		CountryNumber = countryNumber;
	}
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	/**
	 * Each value is wrapped in single quotes, so a null field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "CountryBean{" +
				"CountryNumber='" + CountryNumber + '\'' +
				", CountryName='" + CountryName + '\'' +
				", level='" + level + '\'' +
				'}';
	}
}
