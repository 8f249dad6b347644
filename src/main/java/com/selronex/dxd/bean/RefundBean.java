/*
 * Carries one refund entry: an order id, a commodity id and an amount.
 */
package com.selronex.dxd.bean;

public class RefundBean {
    public String orderId;
    public int commodityId;
    public int money;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * This is the only constructor, so every instance starts with all three values set. The fields
     * stay public and can still be changed afterwards.
     */
    public RefundBean(String orderId, int commodityId, int money) {
        this.orderId = orderId;
        this.commodityId = commodityId;
        this.money = money;
    }

    /**
     * Prints, e.g., RefundBean{orderId='A1', commodityId=5, money=100}.
     */
    @Override
    public String toString() {
        return "RefundBean{" +
                "orderId='" + orderId + '\'' +
                ", commodityId=" + commodityId +
                ", money=" + money +
                '}';
    }
}
