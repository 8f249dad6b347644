/*
 * One subtype choice: an int id, its name, and a local isSelected mark that stays false until
 * setIsSelected changes it.
 */
package com.selronex.dxd.util.http.resultobj;

public class SubtypesEntity {
	private int id;
	private String name;
	private boolean isSelected;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
