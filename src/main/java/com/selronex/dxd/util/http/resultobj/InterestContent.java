/*
 * One content card: an image URL, a title, the recipeId it points at, and an int type.
 */
package com.selronex.dxd.util.http.resultobj;

public class InterestContent {
	private String imageUrl;
	private String title;
	private int recipeId;
	private int type;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getRecipeId() {
		return recipeId;
	}

	public int getType() {
		return type;
	}
}
