/*
 * Holds a result code and one page of RecipeListInfo entries, plus an int last-page flag. recipes
 * stays null and isLastPage stays 0 until their setters run, and getRecipes returns the stored
 * list itself.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetMyRecipeListResultInfo {
    private int returnValue;
    //菜谱列表
    private ArrayList<RecipeListInfo> recipes;
    //是否是最后一页
    private int isLastPage;
    /**
     * The no-argument constructor assigns nothing, so every field keeps its default value.
     */
    public GetMyRecipeListResultInfo() {

    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public ArrayList<RecipeListInfo> getRecipes() {
        return recipes;
    }

    public void setRecipes(ArrayList<RecipeListInfo> recipes) {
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
        return "GetMyRecipeListResultInfo{" +
                "returnValue=" + returnValue +
                ", recipes=" + recipes +
                ", isLastPage=" + isLastPage +
                '}';
    }
}
