/*
 * Carries a result code and a list of SubHbsEntity items. setSubHbs stores the given ArrayList
 * itself and getSubHbs returns that same instance typed as List, so changes made through either
 * reference are shared.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;
import java.util.List;

public class GetCashHbListResultInfo {
    private int returnValue;
    //未使用的红包集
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
        return "GetCashHbListResultInfo{" +
                "returnValue=" + returnValue +
                ", subHbs=" + subHbs +
                '}';
    }
}
