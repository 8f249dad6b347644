/*
 * Carries a result code and a list of RefundKindsEntity refund kinds in the field named result.
 * The list is null until setResult stores one, and getResult returns that same instance.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetRefundKindResultInfo {
    //result--类型
    private int returnValue;
    private ArrayList<RefundKindsEntity> result;
    /**
     * The no-argument constructor assigns nothing, so result starts null and returnValue starts at
     * 0.
     */
    public GetRefundKindResultInfo() {
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }


    public ArrayList<RefundKindsEntity> getResult() {
        return result;
    }

    public void setResult(ArrayList<RefundKindsEntity> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GetRefundKindResultInfo{" +
                "returnValue=" + returnValue +
                ", result=" + result +
                '}';
    }
}
