/*
 * Has the same shape as the cash list result: a result code plus a SubHbsEntity list. setSubHbs
 * stores the list by reference and getSubHbs returns it typed as List, and subHbs stays null until
 * it is set.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;
import java.util.List;

public class GetCashHbUnexpiredListResultInfo {
    private int returnValue;
    //未过期代金券列表
    private ArrayList<SubHbsEntity> subHbs;

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public void setSubHbs(ArrayList<SubHbsEntity> subHbs) {
        this.subHbs = subHbs;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public List<SubHbsEntity> getSubHbs() {
        return subHbs;
    }

    @Override
    public String toString() {
        return "GetCashHbUnexpiredListResultInfo{" +
                "returnValue=" + returnValue +
                ", subHbs=" + subHbs +
                '}';
    }

}
