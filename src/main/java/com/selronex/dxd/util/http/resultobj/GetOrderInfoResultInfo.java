/*
 * Holds one order's reply as flat fields: identifiers and time, the address, the ordered
 * CommodityOldEntity lines, amounts for total, discount and delivery, red-packet data, status,
 * schedule, remark and payment channel. Each field is read and written only through its own
 * getter/setter pair. No method here derives one amount from another, so total, discount and fees
 * are kept exactly as they were set.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

/**
 * 订单信息
 */
public class GetOrderInfoResultInfo {
    /**
     * commoditys-商品列表
     * total-订单总价
     * hbFlag-是否有红包
     * status 订单状态 1 : 待付款 2 : 订单生产中 3 : 配送中 : 4 : 取消
     * addressInfos : 地址信息
     * orderId : 订单Id
     * receiveAddressId : 收获地址Id
     * time : 下单时间
     * channel 支付渠道
     */

    private String orderId;
    //收获地址
    private int receiveAddressId;
    //下单时间
    private String time;
    //有红包标志
    private int hbFlag;

    /**
     * The reply's result code, kept apart from status, which describes the order itself.
     */
    private int returnValue;

    /**
     * Lines use the older entity type, whose equality rests on commodity id and name. The list is
     * null until setCommoditys runs, and the getter returns the same list.
     */
    private ArrayList<CommodityOldEntity> commoditys;
    private int total;
    private int status;
    /**
     * hbId and hbFlag are independent ints, and nothing here keeps them consistent, so a nonzero
     * hbFlag does not guarantee that hbId is filled.
     */
    private int hbId;
    private int discount;

    /**
     * A single AddressInfo object, null until setAddressInfos is called.
     */
    private AddressInfo addressInfos;
    // 配送费
    private int distributionFee;
    // 免除配送费额度
    private int freeDistributionFeeAmount;

    /**
     * expectDate and expectTime are separate strings; nothing here parses them or checks their
     * format.
     */
    private String expectDate;

    private String expectTime;

    private String remark;

    private int channel;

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
    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public int getHbFlag() {
        return hbFlag;
    }

    public void setHbFlag(int hbFlag) {
        this.hbFlag = hbFlag;
    }

    public ArrayList<CommodityOldEntity> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(ArrayList<CommodityOldEntity> commoditys) {
        this.commoditys = commoditys;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHbId() {
        return hbId;
    }

    public void setHbId(int hbId) {
        this.hbId = hbId;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getReceiveAddressId() {
        return receiveAddressId;
    }

    public void setReceiveAddressId(int receiveAddressId) {
        this.receiveAddressId = receiveAddressId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public AddressInfo getAddressInfos() {
        return addressInfos;
    }

    public void setAddressInfos(AddressInfo addressInfos) {
        this.addressInfos = addressInfos;
    }

    public int getDistributionFee() {
        return distributionFee;
    }

    public void setDistributionFee(int distributionFee) {
        this.distributionFee = distributionFee;
    }

    public int getFreeDistributionFeeAmount() {
        return freeDistributionFeeAmount;
    }

    public void setFreeDistributionFeeAmount(int freeDistributionFeeAmount) {
        this.freeDistributionFeeAmount = freeDistributionFeeAmount;
    }

    @Override
    public String toString() {
        // Covers the result code, hb fields, lines, amounts, ids, time, channel and address. It
        // leaves out distributionFee, freeDistributionFeeAmount, expectDate, expectTime and
        // remark, so those never show up in this text.
        return "GetOrderInfoResultInfo{" +
                "returnValue=" + returnValue +
                ", hbFlag=" + hbFlag +
                ", commoditys=" + commoditys +
                ", total=" + total +
                ", status=" + status +
                ", hbId=" + hbId +
                ", discount=" + discount +
                ", orderId='" + orderId + '\'' +
                ", receiveAddressId=" + receiveAddressId +
                ", time='" + time + '\'' +
                ", Channel=" + channel +
                ", addressInfos=" + addressInfos +
                '}';
    }
}
