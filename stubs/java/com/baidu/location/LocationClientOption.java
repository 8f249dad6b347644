// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location, a device service not
// served by any registry): what a LocationClient reports and how often.
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;
    int scanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** The stand-in has no GPS; this changes nothing. */
    public void setOpenGps(boolean openGps) {
    }

    /** The stand-in's coordinates are given as they are, whatever type is asked for. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 only one fix is made per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
