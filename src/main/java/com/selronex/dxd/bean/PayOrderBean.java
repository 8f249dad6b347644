/*
 * Carries the data for paying an order: its id, red-packet choice, amount figures, receiver
 * details, expected delivery time and the commodity list. It only stores values. Nothing here
 * computes or checks one amount from another, so totalPrice, needPrice and the fee fields hold
 * whatever the caller sets. Unset int fields read as 0, and unset object fields read as null.
 */
package com.selronex.dxd.bean;

import com.selronex.dxd.util.http.resultobj.CommodityEntity;

import java.util.ArrayList;

public class PayOrderBean {
    private String orderId;
    private int hbId; // 红包ID
    /**
     * Amount fields are plain ints with no unit or range enforced here.
     */
    private int hbPrice;
    private int total;
    private int totalD;
    private int distributionFee;
    private int freeDistributionFeeAmount;
    private int totalPrice;
    private String receiveName; // 收货人
    private String receiveAddress; // 收货地址
    private String mobilePhone ; // 收货人联系方式
    private int receiveAddressId;
    private String city; // 市
    private int needPrice;
    private String remark; // 备注


    /**
     * The setter keeps the given list reference, so later changes to that list show through
     * getCommoditys.
     */
    private ArrayList<CommodityEntity> commoditys;


    /**
     * A separate field from receiveAddressId with its own accessors; setting one leaves the other
     * unchanged.
     */
    private int receiveAddresseId;
    /**
     * Expected time and date are free strings, and no format is checked.
     */
    private String expectTime;
    private String expectDate;


    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }

    public int getReceiveAddresseId() {
        return receiveAddresseId;
    }

    public void setReceiveAddresseId(int receiveAddresseId) {
        this.receiveAddresseId = receiveAddresseId;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<CommodityEntity> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(ArrayList<CommodityEntity> commoditys) {
        this.commoditys = commoditys;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getHbId() {
        return hbId;
    }

    public void setHbId(int hbId) {
        this.hbId = hbId;
    }

    public int getHbPrice() {
        return hbPrice;
    }

    public void setHbPrice(int hbPrice) {
        this.hbPrice = hbPrice;
    }

    /**
     * Returns the stored value only; it is not derived from total, distributionFee or hbPrice.
     */
    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getReceiveAddressId() {
        return receiveAddressId;
    }

    public void setReceiveAddressId(int receiveAddressId) {
        this.receiveAddressId = receiveAddressId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalD() {
        return totalD;
    }

    public void setTotalD(int totalD) {
        this.totalD = totalD;
    }

    public int getDistributionFee() {
        return distributionFee;
    }

    public void setDistributionFee(int distributionFee) {
        this.distributionFee = distributionFee;
    }

    /**
     * Only stored here; deciding when the distribution fee is waived is left to callers.
     */
    public int getFreeDistributionFeeAmount() {
        return freeDistributionFeeAmount;
    }

    public void setFreeDistributionFeeAmount(int freeDistributionFeeAmount) {
        this.freeDistributionFeeAmount = freeDistributionFeeAmount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
