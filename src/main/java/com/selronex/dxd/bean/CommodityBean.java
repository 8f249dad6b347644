package com.selronex.dxd.bean;

/**
 * The commodity and count chosen for "buy now"; stored in PreferenceManager as JSON until the
 * settlement page reads it back.
 */
public class CommodityBean {

    private int commodityId;
    private int count;

    public CommodityBean(int commodityId, int count) {
        this.commodityId = commodityId;
        this.count = count;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public int getCount() {
        return count;
    }
}
