/*
 * One recipe row in a list: the recipe id, an objectName, title, introduction, and image URL with
 * its pixel height and width. It also holds int flags for collected and in-cart, the linked
 * commodity id, the cart and collect counts, and an int type. recipeId, isCollect and collectCount
 * have setters, so a page can change a row's id, collected state and count in place. Every other
 * field stays as filled.
 */
package com.selronex.dxd.util.http.resultobj;

public class RecipeListInfo {
	private int recipeId;
	private String objectName;
	private String title;
	private String introduction;
	private String recipeImage;
	private int img_height;
	private int img_width;
	private int isCollect;
	private int isCart;
	private int commodityId;
	private int cartCount;
	private int collectCount;
	private int type;

	public int getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(int recipeId) {
		this.recipeId = recipeId;
	}

	public String getObjectName() {
		return objectName;
	}

	public String getTitle() {
		return title;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getRecipeImage() {
		return recipeImage;
	}

	public int getImg_height() {
		return img_height;
	}

	public int getImg_width() {
		return img_width;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public int getIsCart() {
		return isCart;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public int getCartCount() {
		return cartCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getType() {
		return type;
	}
}
