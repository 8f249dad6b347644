/*
 * Holds one recipe list item: an image link with its height and width, a title, two ids, an
 * introduction, a maker photo, an object name, cart and collect flags with their counts, a linked
 * commodity id and a type code. Each field has a getter and setter that store and return the value
 * as given, so ints left unset read 0 and strings read null. Only toString adds behaviour,
 * building a one-line summary.
 */
package com.selronex.dxd.util.http.resultobj;

public class RecipeNewListInfo {
	private String recipeImage;
	private String title;
	/**
	 * id and recipeId are separate ints, and nothing here ties one to the other.
	 */
	private int id;
	private int recipeId;
	private String introduction;
	private int imgHeight;
	private int imgWidth;
	/**
	 * isCart and isCollect are ints rather than booleans, which is why their getters are getIsCart
	 * and getIsCollect; any int is stored, not just 0 or 1.
	 */
	private int isCart;
	private int isCollect;
	private int commodityId;
	private String makerPhoto;
	private String objectName;
	private int cartCount;
	private int collectCount;
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the isCollect
	 */
	public int getIsCollect() {
		return isCollect;
	}

	/**
	 * @param isCollect
	 *            the isCollect to set
	 */
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public String getRecipeImage() {
		return recipeImage;
	}

	public void setRecipeImage(String recipeImage) {
		this.recipeImage = recipeImage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(int recipeId) {
		this.recipeId = recipeId;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getCartCount() {
		return cartCount;
	}

	public void setCartCount(int cartCount) {
		this.cartCount = cartCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	/**
	 * @return the objectName
	 */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * @param objectName
	 *            the objectName to set
	 */
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * @return the imgHeight
	 */
	public int getImg_height() {
		// The bean property here is img_height while the field is imgHeight, so accessor-based and
		// field-based binding see different keys; img_width below follows the same pattern.
		return imgHeight;
	}

	/**
	 * @param img_height
	 *            the imgHeight to set
	 */
	public void setImg_height(int img_height) {
		this.imgHeight = img_height;
	}

	/**
	 * @return the imgWidth
	 */
	public int getImg_width() {
		return imgWidth;
	}

	/**
	 * @param img_width
	 *            the imgWidth to set
	 */
	public void setImg_width(int img_width) {
		this.imgWidth = img_width;
	}

	/**
	 * @return the isCart
	 */
	public int getIsCart() {
		return isCart;
	}

	/**
	 * @param isCart
	 *            the isCart to set
	 */
	public void setIsCart(int isCart) {
		this.isCart = isCart;
	}

	/**
	 * @return the commodityId
	 */
	public int getCommodityId() {
		return commodityId;
	}

	/**
	 * @param commodityId
	 *            the commodityId to set
	 */
	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	/**
	 * @return the makerPhoto
	 */
	public String getMakerPhoto() {
		return makerPhoto;
	}

	/**
	 * @param makerPhoto
	 *            the makerPhoto to set
	 */
	public void setMakerPhoto(String makerPhoto) {
		this.makerPhoto = makerPhoto;
	}

	@Override
	public String toString() {
		// The label reads RecipeListInfo, not this class's name, and recipeId and type are left
		// out, so the output does not show every field.
		return "RecipeListInfo{recipeImage='" + recipeImage + "', title='"
				+ title + "', id=" + id + ", introduction='" + introduction
				+ "', img_height=" + imgHeight + ", img_width=" + imgWidth
				+ ", isCart=" + isCart + ", commodityId=" + commodityId
				+ ", makerPhoto='" + makerPhoto + "', objectName='" + objectName
				+ "', isCollect=" + isCollect + ", cartCount=" + cartCount
				+ ", collectCount=" + collectCount + "}";
	}

}
