/*
 * A recipe row like RecipeListInfo, with a makerPhoto added and without objectName, cartCount or
 * type. It holds the recipe id, title, introduction, image URL with its pixel size, int collect
 * and in-cart flags, the linked commodity id, and the collect count. Only isCollect and
 * collectCount have setters, so a row's collected state and count can change in place while the
 * rest stays as filled.
 */
package com.selronex.dxd.util.http.resultobj;

public class SemiRecipeListInfo {
	private int recipeId;
	private String title;
	private String introduction;
	private String recipeImage;
	private String makerPhoto;
	private int img_height;
	private int img_width;
	private int isCollect;
	private int isCart;
	private int commodityId;
	private int collectCount;

	public int getRecipeId() {
		return recipeId;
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

	public String getMakerPhoto() {
		return makerPhoto;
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

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}
}
