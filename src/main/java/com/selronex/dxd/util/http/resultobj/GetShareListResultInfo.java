/*
 * Carries one page of share results: a status code, the share entries and an int page-end flag,
 * each stored and returned as given with no checks or copies.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetShareListResultInfo {

	private int returnValue;
	private ArrayList<ShareEntity> shares;
	private int isLastPage;

	public int getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(int returnValue) {
		this.returnValue = returnValue;
	}

	public ArrayList<ShareEntity> getShares() {
		return shares;
	}

	public void setShares(ArrayList<ShareEntity> shares) {
		this.shares = shares;
	}

	public int getIsLastPage() {
		return isLastPage;
	}

	public void setIsLastPage(int isLastPage) {
		this.isLastPage = isLastPage;
	}

	@Override
	public String toString() {
		// An unset list prints as null; otherwise each entry prints through its own toString.
		return "GetShareListResultInfo{returnValue=" + returnValue
				+ ", shares=" + shares + ", isLastPage=" + isLastPage + "}";
	}

}
