/*
 * Holds a set of system values, all kept as strings, including the fee amounts that PayOrderBean
 * stores as ints.
 */
package com.selronex.dxd.bean;

public class SystemInfo {

    /**
     * No field is parsed or checked here. A caller needing a number or flag from the switches or
     * fee fields must convert the text itself and handle null or non-numeric values.
     */
    private String returnValue;
    private String hbSwitch;
    private String filterSwitch;
    private String freeDistributionFeeAmount;
    private String distributionFee;

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public String getHbSwitch() {
        return hbSwitch;
    }

    public void setHbSwitch(String hbSwitch) {
        this.hbSwitch = hbSwitch;
    }

    public String getFilterSwitch() {
        return filterSwitch;
    }

    public void setFilterSwitch(String filterSwitch) {
        this.filterSwitch = filterSwitch;
    }

    public String getFreeDistributionFeeAmount() {
        return freeDistributionFeeAmount;
    }

    public void setFreeDistributionFeeAmount(String freeDistributionFeeAmount) {
        this.freeDistributionFeeAmount = freeDistributionFeeAmount;
    }

    public String getDistributionFee() {
        return distributionFee;
    }

    public void setDistributionFee(String distributionFee) {
        this.distributionFee = distributionFee;
    }
}
