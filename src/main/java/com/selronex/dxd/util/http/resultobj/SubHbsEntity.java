/*
 * Holds one entry with an id, an amount, a condition_money value, expiry and pay flags, snatching
 * and expiry time strings, a days string and a selection flag. Every member is a plain accessor
 * with no checks, and the times and days stay as unparsed strings.
 */
package com.selronex.dxd.util.http.resultobj;

public class SubHbsEntity {

	private int subCashHbId;
	private int amount;
	private int condition_money;
	private boolean isExpiry;
	private boolean isPay;
	private String snatchingTime;
	private String expiryTime;
	private String days;
	private boolean isSelected;

	public void setSubCashHbId(int subCashHbId) {
		this.subCashHbId = subCashHbId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setIsExpiry(boolean isExpiry) {
		this.isExpiry = isExpiry;
	}

	public void setIsPay(boolean isPay) {
		this.isPay = isPay;
	}

	public void setSnatchingTime(String snatchingTime) {
		this.snatchingTime = snatchingTime;
	}

	public void setExpiryTime(String expiryTime) {
		this.expiryTime = expiryTime;
	}

	public int getSubCashHbId() {
		return subCashHbId;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * getIsExpiry and isExpiry both return the same field, as do getIsPay and isPay, so either
	 * name reads the same value.
	 */
	public boolean getIsExpiry() {
		return isExpiry;
	}

	public boolean getIsPay() {
		return isPay;
	}

	public String getSnatchingTime() {
		return snatchingTime;
	}

	public String getExpiryTime() {
		return expiryTime;
	}

	/**
	 * @return the isExpiry
	 */
	public boolean isExpiry() {
		return isExpiry;
	}

	/**
	 * @return the isPay
	 */
	public boolean isPay() {
		return isPay;
	}

	/**
	 * @return the days
	 */
	public String getDays() {
		return days;
	}

	/**
	 * @param days
	 *            the days to set
	 */
	public void setDays(String days) {
		this.days = days;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		// isSelected has only this isSelected getter and the setIsSelected setter; unlike the
		// expiry and pay flags, there is no getIsSelected.
		return isSelected;
	}

	/**
	 * @param isSelected
	 *            the isSelected to set
	 */
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * @return the condition_money
	 */
	public int getCondition_money() {
		return condition_money;
	}

	/**
	 * @param condition_money
	 *            the condition_money to set
	 */
	public void setCondition_money(int condition_money) {
		this.condition_money = condition_money;
	}

	@Override
	public String toString() {
		// condition_money is not printed, so two entries that differ only there give the same
		// text.
		return "SubHbsEntity{subCashHbId=" + subCashHbId + ", amount="
				+ amount + ", isExpiry=" + isExpiry + ", isPay=" + isPay
				+ ", snatchingTime='" + snatchingTime + "', expiryTime='"
				+ expiryTime + "', days='" + days + "', isSelected=" + isSelected
				+ "}";
	}

}
