/*
 * One page of orders: an integer errno and a nested Data holding the orders, the current page
 * number and the total page count.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetOrderListResultInfo {
	private int errno;
	private Data data;

	public int getErrno() {
		return errno;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private ArrayList<OrderEntity> orders;
		private int currentPage;
		private int totalPages;

		public ArrayList<OrderEntity> getOrders() {
			return orders;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getTotalPages() {
			return totalPages;
		}
	}
}
