/*
 * Plain holder of one area row. The fields are public and also reachable through accessors; level
 * has only a setter.
 */
package com.selronex.dxd.bean;

/**
 * 区县实体: a row of level 3 of the local city table (code, name, level).
 */
public class AreaBean {

    public String AreaNumber;
    public String AreaName;
    public String level;

    public String getAreaNumber() {
        return AreaNumber;
    }

    public void setAreaNumber(String areaNumber) {
        AreaNumber = areaNumber;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Prints all three fields, each in single quotes, and a field never set prints as null.
        return "AreaBean{" +
                "AreaNumber='" + AreaNumber + '\'' +
                ", AreaName='" + AreaName + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
