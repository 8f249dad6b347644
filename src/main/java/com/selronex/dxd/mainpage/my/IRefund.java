/*
 * Callback for a refund button press, carrying the order id and list position.
 */
package com.selronex.dxd.mainpage.my;

public interface IRefund {
	public void onRefundButtonTouched(int orderId ,int position);
}
