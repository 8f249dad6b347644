/*
 * One ingredient: its name and its weight, both as text.
 */
package com.selronex.dxd.util.http.resultobj;

public class IngredientEntity {
	private String name;
	private String weight;

	public String getName() {
		return name;
	}

	public String getWeight() {
		return weight;
	}
}
