/*
 * One type, with an int id and its subtypes; the whole list can be replaced through setSubtypes.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class TypesEntity {
	private int id;
	private ArrayList<SubtypesEntity> subtypes;

	public int getId() {
		return id;
	}

	public ArrayList<SubtypesEntity> getSubtypes() {
		return subtypes;
	}

	public void setSubtypes(ArrayList<SubtypesEntity> subtypes) {
		this.subtypes = subtypes;
	}
}
