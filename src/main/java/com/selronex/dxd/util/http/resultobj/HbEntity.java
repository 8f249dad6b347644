package com.selronex.dxd.util.http.resultobj;

/**
 * Holds one hb entry. Every field, the id included, is a String and stays null until set.
 */
public class HbEntity { // 红包info

	private String cashHbId; // 领取红包ID
	private String cashHbUrl; // 领取红包地址
	private String cashHbTitle; // 红包标题
	/**
	 * The setter for this field is setCashHbDescripNon, and toString labels it cashHbDescripNon.
	 * Anything that finds the setter by property name must use that name, not cashHbDescription.
	 */
	private String cashHbDescription; // 红包抬头
	private String cashHbImageUrl; // 红包底图地址

	/**
	 * @return the cashHbId
	 */
	public String getCashHbId() {
		return cashHbId;
	}

	/**
	 * @param cashHbId
	 *            the cashHbId to set
	 */
	public void setCashHbId(String cashHbId) {
		this.cashHbId = cashHbId;
	}

	/**
	 * @return the cashHbUrl
	 */
	public String getCashHbUrl() {
		return cashHbUrl;
	}

	/**
	 * @param cashHbUrl
	 *            the cashHbUrl to set
	 */
	public void setCashHbUrl(String cashHbUrl) {
		this.cashHbUrl = cashHbUrl;
	}

	/**
	 * @return the cashHbTitle
	 */
	public String getCashHbTitle() {
		return cashHbTitle;
	}

	/**
	 * @param cashHbTitle
	 *            the cashHbTitle to set
	 */
	public void setCashHbTitle(String cashHbTitle) {
		this.cashHbTitle = cashHbTitle;
	}

	/**
	 * @return the cashHbDescription
	 */
	public String getCashHbDescription() {
		return cashHbDescription;
	}

	/**
	 * @param cashHbDescripNon
	 *            the cashHbDescription to set
	 */
	public void setCashHbDescripNon(String cashHbDescripNon) {
		this.cashHbDescription = cashHbDescripNon;
	}

	/**
	 * @return the cashHbImageUrl
	 */
	public String getCashHbImageUrl() {
		return cashHbImageUrl;
	}

	/**
	 * @param cashHbImageUrl
	 *            the cashHbImageUrl to set
	 */
	public void setCashHbImageUrl(String cashHbImageUrl) {
		this.cashHbImageUrl = cashHbImageUrl;
	}

	@Override
	public String toString() {
		return "HbEntity{cashHbId='" + cashHbId + "', cashHbUrl='" + cashHbUrl
				+ "', cashHbTitle='" + cashHbTitle + "', cashHbDescripNon='"
				+ cashHbDescription + "', cashHbImageUrl='" + cashHbImageUrl
				+ "'}";
	}

}
