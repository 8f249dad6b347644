/*
 * Carries a result code and a list of TypesEntity recipe types. types is null until setTypes
 * stores a list, and getTypes returns that same instance.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetRecipeTypeResultInfo {
    private int returnValue;
    private ArrayList<TypesEntity> types;

    /**
     * The no-argument constructor sets no field.
     */
    public GetRecipeTypeResultInfo() {
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public void setTypes(ArrayList<TypesEntity> types) {
        this.types = types;
    }

    public int getReturnValue() {
        return returnValue;
    }

    public ArrayList<TypesEntity> getTypes() {
        return types;
    }

    @Override
    public String toString() {
        return "GetRecipeTypeResultInfo{" +
                "returnValue=" + returnValue +
                ", types=" + types +
                '}';
    }
}
