/*
 * One page of recipes: an integer returnValue and an int isLastPage flag at the top level, and in
 * Data the recipe rows with a store number.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetRecipesListResultInfo {
	private int returnValue;
	private Data data;
	private int isLastPage;

	public int getReturnValue() {
		return returnValue;
	}

	public Data getData() {
		return data;
	}

	public int getIsLastPage() {
		return isLastPage;
	}

	public static class Data {
		private ArrayList<RecipeNewListInfo> recipes;
		private String storeNo;

		public ArrayList<RecipeNewListInfo> getRecipes() {
			return recipes;
		}

		public String getStoreNo() {
			return storeNo;
		}
	}
}
