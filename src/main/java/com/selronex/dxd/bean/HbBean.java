package com.selronex.dxd.bean;

/**
 * 红包: the coupon chosen for an order, its id and its amount (count, in the price unit of the
 * order); stored in PreferenceManager as JSON.
 */
public class HbBean {

    private int id;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
