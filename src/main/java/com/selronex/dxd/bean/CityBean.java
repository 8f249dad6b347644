/*
 * Holds a city's number, name and level as strings, exposed both as public fields and through
 * accessors, so either route reads and writes the same value.
 */
package com.selronex.dxd.bean;

public class CityBean {

    public String CityNumber;
    public String CityName;
    public String level;

    public String getCityNumber() {
        return CityNumber;
    }

    public void setCityNumber(String CityNumber) {
        this.CityNumber = CityNumber;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Leaves all three fields null until they are set.
     */
    public CityBean() {
    }

    public CityBean(String cityNumber, String cityName, String level) {
        CityNumber = cityNumber;
        CityName = cityName;
        this.level = level;
    }

    /**
     * Produces, e.g., CityBean{CityNumber='1', CityName='A', level='2'}, showing 'null' for unset
     * fields.
     */
    @Override
    public String toString() {
        return "CityBean{" +
                "CityNumber='" + CityNumber + '\'' +
                ", CityName='" + CityName + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
