/*
 * Carries one page of search results: a status code, a list of RecipeListInfo entries and an int
 * page-end flag, all stored and returned as given.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class SearchResultInfo {
	private int returnValue;
	/**
	 * The elements are RecipeListInfo, not RecipeNewListInfo from this package.
	 */
	private ArrayList<RecipeListInfo> recipes;
	private int isLastPage;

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
		return "SearchResultInfo{returnValue=" + returnValue + ", recipes="
				+ recipes + ", isLastPage=" + isLastPage + "}";
	}

}
