/*
 * Plain holder of one street row. The fields are public; the number and level have only setters,
 * and the name has both.
 */
package com.selronex.dxd.bean;

/**
 * 街道实体: a row of level 4 of the local city table (code, name, level).
 */
public class StreetBean {

    public String StreetNumber;
    public String StreetName;
    public String level;

    public void setStreetNumber(String streetNumber) {
        StreetNumber = streetNumber;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Prints all three fields, each in single quotes, and a field never set prints as null.
        return "StreetBean{" +
                "StreetNumber='" + StreetNumber + '\'' +
                ", StreetName='" + StreetName + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
