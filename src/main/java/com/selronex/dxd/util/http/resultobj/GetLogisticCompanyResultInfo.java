/*
 * Reply that names a logistics company by its comCode string only.
 */
package com.selronex.dxd.util.http.resultobj;

public class GetLogisticCompanyResultInfo {
	private String comCode;

	public String getComCode() {
		return comCode;
	}
}
