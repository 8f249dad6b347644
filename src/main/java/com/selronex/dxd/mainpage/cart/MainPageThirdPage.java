/*
 * Shows the shopping cart screen: a list of cart items, a select-all toggle, a total price and a
 * settle button. onCreateView binds the views and builds the controller. onResume then calls
 * initEvent, which syncs the select-all state, asks the controller to reload the list from the
 * server and attaches the click handlers. Every CartEvent received while the view exists repeats
 * that reload. The checked flag is shared with the controller's item listener, which writes it
 * through setChecked.
 */
package com.selronex.dxd.mainpage.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.events.CartEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MainPageThirdPage extends BaseFragment {
	@Bind(R.id.shopping_list_view)
	RecyclerView shoppingView;
	@Bind(R.id.shopping_list_total_price)
	TextView totalPrice;
	@Bind(R.id.shopping_list_view_choose)
	TextView choosebtn;
	@Bind(R.id.shopping_list_goto_settlementcart)
	Button settleButton;
	@Bind(R.id.empty)
	TextView empty;
	@Bind(R.id.app_left_img)
	ImageView appLeftImg;
	@Bind(R.id.app_left_textview)
	TextView appLeftTextview;
	@Bind(R.id.app_left_ll)
	LinearLayout appLeftLl;


	private MainPageThirdPageController controller;

	// 默认是未选中 点击行选中 点击全选 全部选中
	private boolean checked;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 * fragment生命周期 onCreate onCreateView onActivityCreated onStart onResume
	 * onPause onStop onDestoryView onDestory
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mainpagefragmentthirdlayout,
				null);
		ButterKnife.bind(this, view);
		initView(view);
		initContent();
		// Subscribes for as long as the view lives (onDestroyView unsubscribes), so every
		// CartEvent reloads the list through onEventMainThread, also after a tab switch.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initView(View view) {
		// The back control is shown, and finishes the activity, only when the fragment is hosted
		// by MainPageThirdActivity. In any other host it is INVISIBLE, which hides it but keeps
		// its layout space.
		this.initCommonBar(view).CommonBar_CT(this.getString(R.string.page2));
		if (getActivity() instanceof MainPageThirdActivity) {
			appLeftLl.setVisibility(View.VISIBLE);
			appLeftImg.setVisibility(View.VISIBLE);
			appLeftLl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		} else {
			appLeftImg.setVisibility(View.INVISIBLE);
			appLeftLl.setVisibility(View.INVISIBLE);
		}

		// The controller must exist before onResume runs initEvent, which calls it straight away.
		// It gets the empty view so its adapter can use it.
		controller = new MainPageThirdPageController(mActivity, empty);
	}

	@Override
	public void initContent() {
	}

	@Override
	public void initDataSet() {
	}
	/**
	 * Called by the controller's item listener so the select-all state follows manual row
	 * selection; for example, three of three rows selected sets it true.
	 */
	public void setChecked(boolean checked){
		this.checked = checked;
	}

	/**
	 * Runs on every resume and on every CartEvent. Each run re-syncs the toggle icon, triggers a
	 * fresh server load and replaces both click listeners.
	 */
	@Override
	public void initEvent() {
		if (!checked) { //未选中
			choosebtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xsmm_icon_normal, 0, 0, 0);
			// With select-all off, the shown total restarts at zero before the list reloads.
			String contentPrice = CommonMethod.showPrice(0);
			totalPrice.setText(contentPrice);
		} else {
			choosebtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xsmm_icon_checked, 0, 0, 0);
		}
		controller.refreshListData(this, shoppingView, empty, totalPrice,choosebtn);

		choosebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checked)  {  // 已全选 变成 未全选
					choosebtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xsmm_icon_normal, 0, 0, 0);
					checked = false;
				} else {  // 未全选 变成 已全选
					choosebtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xsmm_icon_checked, 0, 0, 0);
					checked = true;
				}
				// The icon and flag change first; then the controller marks or unmarks every
				// loaded item in its selection lists using the new flag.
				controller.chooseAllCommodities(checked, totalPrice);
			}
		});

		// 立即结算
		settleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// getFoodList returns null when no item is selected, which leads to the prompt in
				// the else branch.
				if (controller.getFoodList() != null) {
					// canSettlement rejects a selection that mixes types 1 and 2. Otherwise it
					// records the first item's type as the recipe type read just below.
					if (controller.canSettlement()) {
						pm.setCurrentCommodityIds(controller.getFoodList());
						pm.setRecipeType(controller.getRecipeType());

						// clearData empties the lists but leaves the controller's recipe type
						// alone, so getRecipeType below still returns the value canSettlement just
						// set.
						controller.clearData();
						checked = false;
						// Only recipe type 1 carries the store number into the settlement event;
						// any other type sends an empty string.
						String storeNo = controller.getRecipeType()==1?pm.getStoreNo():"";
						goSettlement(storeNo);
					} else {
						new AlertDialog.Builder(MainPageThirdPage.this.getActivity())
								.setMessage("不能同时结算外卖和食材类型，请单独结算某种类型。")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										MainPageThirdPage.this.finish();
									}
								})
								.show();
					}
				} else {
					new AlertDialog.Builder(MainPageThirdPage.this.getActivity())
							.setMessage("请选择结算的商品")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									MainPageThirdPage.this.finish();
								}
							})
							.show();
				}
			}
		});

	}

	@Override
	public void initHandler() {
	}

	@Override
	public void onResume() {
		super.onResume();
		initEvent();
		MobclickAgent.onPageStart("购物车");
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("购物车");
		MobclickAgent.onPause(getActivity());
	}

	// 结算
	private void goSettlement(String storeNo) {
		// The stored pay order info is blanked before the transition event with type 21 and the
		// store number is posted.
		PreferenceManager.getInstance().setCurrentPayOrderInfo("");
		transitionFragmentEvent.setType(21);
		transitionFragmentEvent.setStoreNo(storeNo);
		eventBus.post(transitionFragmentEvent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering before unbind means no CartEvent can reach initEvent after the view fields
		// are set to null.
		EventBus.getDefault().unregister(this);
		ButterKnife.unbind(this);
	}

	@Subscribe
	public void onEventMainThread(CartEvent event) {
		// Events that arrive while the activity is gone or finishing are ignored, since initEvent
		// touches the views and the activity.
		if (getActivity() != null && !getActivity().isFinishing()) {
			initEvent();
		}
	}


}
