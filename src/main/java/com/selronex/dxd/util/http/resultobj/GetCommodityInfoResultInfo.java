/*
 * Details of one commodity: the returnValue, its id, its price, an explain text, image URLs,
 * ingredient name and weight pairs, and adImages entries.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetCommodityInfoResultInfo {
	private int returnValue;
	private int commodityId;
	/**
	 * The price arrives as text, not as a number, so any arithmetic on it needs parsing first.
	 */
	private String commodityPrice;
	private String explain;
	private ArrayList<String> commodityImages;
	private ArrayList<IngredientEntity> ingredients;
	private ArrayList<CommodityADEntity> adImages;

	public int getReturnValue() {
		return returnValue;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public String getCommodityPrice() {
		return commodityPrice;
	}

	public String getExplain() {
		return explain;
	}

	public ArrayList<String> getCommodityImages() {
		return commodityImages;
	}

	public ArrayList<IngredientEntity> getIngredients() {
		return ingredients;
	}

	public ArrayList<CommodityADEntity> getAdImages() {
		return adImages;
	}
}
