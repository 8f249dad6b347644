/*
 * Plain holder of one province row. The fields are public and also reachable through accessors;
 * level has only a setter.
 */
package com.selronex.dxd.bean;

/**
 * 省份实体: a row of level 1 of the local city table (code, name, level).
 */
public class ProvinceBean {

    public String ProvinceNumber;
    public String ProvinceName;
    public String level;

    public String getProvinceNumber() {
        return ProvinceNumber;
    }

    public void setProvinceNumber(String provinceNumber) {
        ProvinceNumber = provinceNumber;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Prints all three fields, each in single quotes, and a field never set prints as null,
        // which helps when checking a row read from the table.
        return "ProvinceBean{" +
                "ProvinceNumber='" + ProvinceNumber + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
