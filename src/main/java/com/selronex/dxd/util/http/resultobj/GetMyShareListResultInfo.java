/*
 * Holds a result code and one page of ShareEntity items, plus an int last-page flag. shares is
 * null and isLastPage is 0 until they are set, and getShares returns the stored list rather than a
 * copy.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetMyShareListResultInfo {
    private int returnValue;
    //分享列表
    private ArrayList<ShareEntity> shares;
    //是否是最后一页
    private int isLastPage;
    /**
     * The no-argument constructor sets nothing, so all three fields keep their defaults.
     */
    public GetMyShareListResultInfo() {

    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public ArrayList<ShareEntity> getShares() {
        return shares;
    }

    public void setShares(ArrayList<ShareEntity> shares) {
        this.shares = shares;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    @Override
    public String toString() {
        return "GetMyShareListResultInfo{" +
                "returnValue=" + returnValue +
                ", shares=" + shares +
                ", isLastPage=" + isLastPage +
                '}';
    }
}
