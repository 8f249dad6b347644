/*
 * One image row: a string id, the objectName that names it, and a subject text.
 */
package com.selronex.dxd.util.http.resultobj;

public class ImageEntity {
	private String id;
	private String objectName;
	private String subject;

	public String getId() {
		return id;
	}

	public String getObjectName() {
		return objectName;
	}

	public String getSubject() {
		return subject;
	}
}
