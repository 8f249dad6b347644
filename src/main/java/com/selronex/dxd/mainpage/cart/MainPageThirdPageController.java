/*
 * Loads the user's cart from the server into a ShoppingListAdapter and keeps the adapter's
 * selection lists in step with the cart screen. The adapter holds three lists: the loaded items,
 * the selected ids and the selected entities. refreshListData refills the first list, while
 * chooseAllCommodities and clearData change all three. getFoodList, getChoosedCommodities and
 * canSettlement read the selection. canSettlement also sets the recipe type, so it must run before
 * getRecipeType for that value to match the current selection.
 */
package com.selronex.dxd.mainpage.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetCartListParameters;
import com.selronex.dxd.util.http.resultobj.CommodityEntity;
import com.selronex.dxd.util.http.resultobj.GetCartListResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPageThirdPageController {

	private static final String GETSHOPPING_RESPONSE_STRING = "获取购物车-";
	private static final String TAG = "MainPageForthPageController";
	private ShoppingListAdapter mAdapter;
	PreferenceManager pm = PreferenceManager.getInstance();

	/**
	 * Defaults to 1 and changes only through setRecipeType, which canSettlement calls with the
	 * type of the first selected item.
	 */
	private int recipeType = 1;
	private Context context = null;

	public MainPageThirdPageController(Context context, View emptyview) {
		this.context = context;

		mAdapter = new ShoppingListAdapter(context, emptyview);
	}

	/**
	 * Empties the loaded items and both selection lists, then redraws; the recipe type is kept as
	 * it is.
	 */
	public void clearData() {
		mAdapter.getData().clear();
		mAdapter.getFinalList().clear();
		mAdapter.getmFinalEntity().clear();
		mAdapter.notifyDataSetChanged();
	}

	public void refreshListData(final MainPageThirdPage page, final RecyclerView mView,
			final View emptyView, final TextView totalPrice,
			final TextView chooseButton) {

		// The view has no adapter only on the first call, so the layout manager, price view and
		// item listener are set up once. Later calls just reload the data.
		if (mView.getAdapter() == null) {
			LinearLayoutManager mgr = new LinearLayoutManager(context);
			mView.setLayoutManager(mgr);
			mView.setHasFixedSize(true);
			mAdapter.setPriceView(totalPrice);

			mAdapter.setListener(new ShoppingListAdapter.CheckOnClickListener() {
				@Override
				public void onItemClick(ArrayList<Integer> mFinalData,
						ArrayList<CommodityEntity> mData) {
					LogUtils.e("xx", mFinalData.size() + ">>" + mData.size());

					// Select-all shows as on only when something is loaded and every loaded item
					// is selected. For example, 3 selected of 3 loaded turns it on, while 2 of 3
					// or 0 of 0 turns it off. The result is also written back to the page's
					// checked flag.
					if (!mFinalData.isEmpty() && !mData.isEmpty()) {

						if (mFinalData.size() == mData.size()) {
							chooseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xsmm_icon_checked, 0, 0, 0);
							page.setChecked(true);
						} else {
							chooseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xsmm_icon_normal, 0, 0, 0);
							page.setChecked(false);
						}
					} else {
						chooseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xsmm_icon_normal, 0, 0, 0);
						page.setChecked(false);
					}


				}
			});

			mView.setAdapter(mAdapter);
		}

		// The list and total are cleared before the request, so stale items are not shown while
		// waiting. The selection lists are kept so they can be reapplied to the fresh data.
		mAdapter.getData().clear();
		mAdapter.settPrice(0);
		mAdapter.notifyDataSetChanged();

		HttpInterfaces
				.requestGetCartList(new GetCartListParameters(PreferenceManager
						.getInstance().getUserID(), pm.getStoreNo()),
						new BaseJsonHttpResponseHandler<GetCartListResultInfo>() {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, String rawJsonResponse,
									GetCartListResultInfo response) {
								if (response != null) {
									switch (response.getReturnValue()) {
									case 0:
										LogUtils.d(TAG, response.toString());

										// 保留之前选中的商品状态
										if (mAdapter.getFinalList().size() != 0) {
											for (CommodityEntity ce : response.getData().getCommoditys()) {
												for(Integer id : mAdapter.getFinalList()) {
													if (id.equals(ce.getCommodityId())) {
														ce.setIsChoosed(true);
													}
												}
											}
										}
										mAdapter.getData().clear();
										mAdapter.getData().addAll(response.getData().getCommoditys());
										mAdapter.notifyDataSetChanged();

										break;
									// Codes 1, 2, 3 and 6 clear the list and show a toast naming
									// the problem. Code 4 clears it silently. Any other code
									// leaves the list as it was emptied before the request.
									case 1:
										mAdapter.getData().clear();
										mAdapter.notifyDataSetChanged();
										ToastUtil
												.longTimeTextToast(GETSHOPPING_RESPONSE_STRING
														+ "参数异常");
										break;
									case 2:
										mAdapter.getData().clear();
										mAdapter.notifyDataSetChanged();
										ToastUtil
												.longTimeTextToast(GETSHOPPING_RESPONSE_STRING
														+ "服务器异常");
										break;

									case 3:
										mAdapter.getData().clear();
										mAdapter.notifyDataSetChanged();
										ToastUtil
												.longTimeTextToast(GETSHOPPING_RESPONSE_STRING
														+ "用户不存在");
										break;

									case 4:
										mAdapter.getData().clear();
										mAdapter.notifyDataSetChanged();
										break;

									case 6:
										mAdapter.getData().clear();
										mAdapter.notifyDataSetChanged();
										ToastUtil
												.longTimeTextToast(GETSHOPPING_RESPONSE_STRING
														+ "验证错误");
										break;

									default:
										break;
									}

									// After any non-null response, the empty view is shown exactly
									// when the list ended up with no items.
									if (mAdapter != null
											&& mAdapter.getData().isEmpty()) {
										emptyView.setVisibility(View.VISIBLE);
									} else {
										emptyView.setVisibility(View.GONE);
									}
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, Throwable throwable,
									String rawJsonData,
									GetCartListResultInfo errorResponse) {
								// A transport or parse failure also leaves the list empty and
								// shows a toast.
								mAdapter.getData().clear();
								mAdapter.notifyDataSetChanged();
								ToastUtil.longTimeTextToast(GETSHOPPING_RESPONSE_STRING + "数据异常");
							}

							@Override
							protected GetCartListResultInfo parseResponse(
									String rawJsonData, boolean isFailure) throws Throwable {
								LogUtils.d(TAG, " requestGetCartList " + rawJsonData);
								// Only successful responses are parsed into GetCartListResultInfo;
								// for a failure this returns null.
								return !isFailure ? (GetCartListResultInfo) JsonUtil.jsonToBean(rawJsonData,GetCartListResultInfo.class) : null;
							}

						});

	}

	public int getRecipeType() {
		return recipeType;
	}

	public void setRecipeType(int recipeType) {
		this.recipeType = recipeType;
	}

	/**
	 * With flag true, every loaded item is marked chosen and its id and entity are appended unless
	 * already present, so repeated calls add no duplicates. With flag false, the same items are
	 * unmarked and removed from both lists.
	 */
	public void chooseAllCommodities(boolean flag, TextView price) {
        if (flag) {  //全选中
			ArrayList<Integer> mFinalData = mAdapter.getFinalList();
			ArrayList<CommodityEntity> commodityEntities = mAdapter.getmFinalEntity();
			for(CommodityEntity temp : mAdapter.getData()){
				temp.setIsChoosed(true);
				if(!mFinalData.contains(temp.getCommodityId())){
					mFinalData.add(temp.getCommodityId());
				}
				if (!commodityEntities.contains(temp)) {
					commodityEntities.add(temp);
				}
			}
			mAdapter.notifyDataSetChanged();
		}else {
			ArrayList<Integer> mFinalData = mAdapter.getFinalList();
			ArrayList<CommodityEntity> commodityEntities = mAdapter.getmFinalEntity();
			for(CommodityEntity temp : mAdapter.getData()){
				temp.setIsChoosed(false);
				if(mFinalData.contains(temp.getCommodityId())){
					// Integer.valueOf selects the remove(Object) overload, so the id is removed by
					// value instead of being read as a list position.
					mFinalData.remove(Integer.valueOf(temp.getCommodityId()));
				}
				if (commodityEntities.contains(temp)) {
					commodityEntities.remove(temp);
				}
			}
			mAdapter.notifyDataSetChanged();
        }
	}

	public void cleanFinalData() {
	}

	// 给支付界面传递已选商品列表
	public String getFoodList() {
		JSONArray list = null;

		if (mAdapter.getmFinalEntity().size() == 0) {
			return null;
		} else {
			try {
				list = new JSONArray();
				for (int i = 0; i < mAdapter.getmFinalEntity().size(); i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("food_id", mAdapter.getmFinalEntity().get(i)
							.getCommodityId());
					jsonObject.put("count", mAdapter.getmFinalEntity().get(i)
							.getCommodityCount());
					jsonObject.put("price", mAdapter.getmFinalEntity().get(i)
							.getCommodityPrice());
					list.put(jsonObject);
				}
				return list.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

	}

	// 点击全选后获取所有选中商品的id JSONobject
	public String getChoosedCommodities() {
		ArrayList<Integer> commodityIds = mAdapter.getFinalList();
		String commodityId = null;
		if (commodityIds.size() != 0) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < commodityIds.size(); i++)
				array.put(commodityIds.get(i));

			try {
				commodityId = new JSONObject().put("commodityIds", array)
						.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return commodityId;
	}

	// 外卖和食材不能同时结算
	public boolean canSettlement() {
		boolean flag = true;
		ArrayList<CommodityEntity> commodityEntities = mAdapter
				.getmFinalEntity();
		ArrayList<Integer> commodityTypes = new ArrayList<>();
		for (int i = 0; i < commodityEntities.size(); i++) {
			commodityTypes.add(commodityEntities.get(i).getType());
		}
		if (commodityTypes.size() > 0) {
			if (commodityTypes.contains(1) && commodityTypes.contains(2)) {
				flag = false;
			} else {
				setRecipeType(commodityTypes.get(0));
				return true;
			}

		}
		return flag;
	}

}
