/*
 * Holds one maker's profile (name, photo, resume text) together with a page of RecipeNewListInfo
 * entries, a last-page flag and the reply's result code. All state is plain fields behind
 * getter/setter pairs, and toString prints every field.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetMakerInfoResultInfo {
    private int returnValue;
    private String makerName;
    private String makerPhoto;
    private String makerResume; // 作者简介
    /**
     * An int flag, not a boolean; it stays 0 until setIsLastPage runs, so an unset value reads as
     * 0.
     */
    private int isLastPage;

    /**
     * Null until setRecipes is called; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<RecipeNewListInfo> recipes;

    public GetMakerInfoResultInfo() {
    }

    public int getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(int returnValue) {
        this.returnValue = returnValue;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getMakerPhoto() {
        return makerPhoto;
    }

    public void setMakerPhoto(String makerPhoto) {
        this.makerPhoto = makerPhoto;
    }

    public String getMakerResume() {
        return makerResume;
    }

    public void setMakerResume(String makerResume) {
        this.makerResume = makerResume;
    }


    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public ArrayList<RecipeNewListInfo> getRecipes() {
        return recipes;
    }

    public void setRecipes(ArrayList<RecipeNewListInfo> recipes) {
        this.recipes = recipes;
    }



    @Override
    public String toString() {
        return "GetMakerInfoResultInfo{" +
                "returnValue=" + returnValue +
                ", makerName='" + makerName + '\'' +
                ", makerPhoto='" + makerPhoto + '\'' +
                ", makerResume='" + makerResume + '\'' +
                ", isLastPage=" + isLastPage +
                ", recipes=" + recipes +
                '}';
    }
}
