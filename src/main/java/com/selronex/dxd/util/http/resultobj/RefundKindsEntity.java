/*
 * One refund kind: an int id and its display name.
 */
package com.selronex.dxd.util.http.resultobj;

public class RefundKindsEntity {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
