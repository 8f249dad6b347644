/*
 * Holds a result code and one page of SemiRecipeListInfo entries, plus an int last-page flag.
 * recipes is null and isLastPage is 0 until their setters run, and getRecipes returns the stored
 * list itself.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetSemiRecipesListResultInfo {
    private int returnValue;
    //半成品列表
    private ArrayList<SemiRecipeListInfo> recipes;
    //是否是最后一页
    private int isLastPage;
    /**
     * The constructor is empty, so a new instance reports 0 for both isLastPage and returnValue.
     */
    public GetSemiRecipesListResultInfo() {

    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public ArrayList<SemiRecipeListInfo> getRecipes() {
        return recipes;
    }

    public void setRecipes(ArrayList<SemiRecipeListInfo> recipes) {
        this.recipes = recipes;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    @Override
    public String toString() {
        return "GetRecipesListResultInfo{" +
                "returnValue=" + returnValue +
                ", recipes=" + recipes +
                ", isLastPage=" + isLastPage +
                '}';
    }
}
