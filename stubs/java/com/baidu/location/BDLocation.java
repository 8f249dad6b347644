// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, a device service not served by any
// registry): one location fix with its address.
package com.baidu.location;

public class BDLocation {

    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;
    private String mStreetNumber;
    private double mLatitude;
    private double mLongitude;

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        mStreetNumber = streetNumber;
    }

    /** The whole address, province to street number; null when the fix has no address. */
    public String getAddrStr() {
        if (mProvince == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{mProvince, mCity, mDistrict, mStreet, mStreetNumber}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }
}
