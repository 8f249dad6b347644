/*
 * Carries a cart list reply: an integer result code plus a nested Data object with the commodity
 * lines and their total. The code is stored in the field errno, but both accessors and toString
 * expose it as returnValue.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.List;

/**
 * 购物车列表结果返回对象
 */
public class GetCartListResultInfo {
    //结果
    private int errno;
    private Data data;

    public void setReturnValue(int returnValue) {
        this.errno = returnValue;
    }

    public int getReturnValue() {
        return errno;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AddCartResultInfo{" +
                "returnValue=" + errno +
                ", data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so each Data instance can only be created through an enclosing
     * GetCartListResultInfo. Its list is exposed as commoditys, while the field itself is named
     * data.
     */
    public class  Data {
        //商品列表
        private List<CommodityEntity> data;
        //商品总价
        private int total;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCommoditys(List<CommodityEntity> commoditys) {
            this.data = commoditys;
        }

        public int getTotal() {
            return total;
        }

        public List<CommodityEntity> getCommoditys() {
            return data;
        }

    }

}
