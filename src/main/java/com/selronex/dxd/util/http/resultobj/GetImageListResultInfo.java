/*
 * Reply that lists images: an integer returnValue and a list of entries, each with an id, an
 * objectName and a subject.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetImageListResultInfo {
	private int returnValue;
	private ArrayList<ImageEntity> images;

	public int getReturnValue() {
		return returnValue;
	}

	public ArrayList<ImageEntity> getImages() {
		return images;
	}
}
