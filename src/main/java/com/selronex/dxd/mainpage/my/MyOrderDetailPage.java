/*
 * Fetches the current order from the server when the view is created and again on every resume,
 * then fills the bound views in dealOrderInfo. The order status picks the list adapter and the
 * visibility of the pay button and payment row. Price, count, address, discount and fee are filled
 * for every response with return value 1. A red-packet request runs at start when the pop flag in
 * preferences is set, and again whenever the order's hb flag is 1. Its result attaches share
 * actions to the hb icon and, while the pop flag stays set, to the hbFl overlay.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.PayOrderBean;
import com.selronex.dxd.bean.RefundBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.UMSocialController;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetOrderHbParameters;
import com.selronex.dxd.util.http.requestobj.GetOrderInfoParameters;
import com.selronex.dxd.util.http.resultobj.AddressInfo;
import com.selronex.dxd.util.http.resultobj.GetOrderHbResultInfo;
import com.selronex.dxd.util.http.resultobj.GetOrderInfoResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * Shows one order, identified by pm.getCurrentOrderId(). What the page shows depends on the status
 * code from the server. It leads on to the pay and refund screens by posting
 * transitionFragmentEvent, and opens LogisticsActivity on top of itself.
 */
public class MyOrderDetailPage extends BaseFragment
{

	/**
	 * Tags the debug logs of both requests, including the raw JSON each parser receives.
	 */
	private static final String TAG = "MyOrderDetailPage";
	
	/**
	 * ButterKnife.bind in onCreateView fills these fields and unbind in onDestroyView nulls them,
	 * so network callbacks that arrive late may find them null.
	 */
	@Bind(R.id.myorder_detail_status)
	TextView					  status;
	@Bind(R.id.myorder_detail_orderid)
	TextView					  orderId;
	@Bind(R.id.myorder_detail_date)
	TextView					  date;
	@Bind(R.id.myorder_detail_address_name)
	TextView					  name;
	@Bind(R.id.myorder_detail_address_phone)
	TextView					  phone;
	@Bind(R.id.myorder_detail_address_address)
	TextView					  address;
	@Bind(R.id.myorder_detail_list)
	NoScrollListView			                 listView;

	/**
	 * hb is the red-packet icon; hbFl is the overlay that hbClose and hbSend hide.
	 */
	@Bind(R.id.myorder_detail_hb)
	ImageView					  hb;
	@Bind(R.id.myorder_detail_hb_fl)
	FrameLayout                                hbFl;
	@Bind(R.id.myorder_detail_hb_close)
	ImageView					  hbClose;
	@Bind(R.id.myorder_detail_hb_send)
	Button					  hbSend;
	/**
	 * This row is hidden for statuses 10 and 30 and shown for 40; zhifufangshi inside it gets the
	 * payment channel name.
	 */
	@Bind(R.id.myorder_detail_paymothed)
	RelativeLayout				paymothedrl;
	@Bind(R.id.myorder_detail_zhifufangshi)
	TextView					  zhifufangshi;
	@Bind(R.id.myorder_detail_total_price)
	TextView					  price;
	@Bind(R.id.myorder_detail_count)
	TextView					  count;
	/**
	 * Gets a click listener only for status 30, where it leads to payment.
	 */
	@Bind(R.id.myorder_detail_pay)
	TextView					  pay;
	@Bind(R.id.myorder_detail_logistics)
	TextView					  logistics;
	@Bind(R.id.myorder_detail_discount)
	TextView					  discount;
	@Bind(R.id.myorder_detail_discountrl)
	RelativeLayout				discountrl;
	@Bind(R.id.myorder_detail_distributionFee)
	TextView					  distributionfee;
	@Bind(R.id.myorder_detail_distributionFeerl)
	RelativeLayout				distributionfeerl;

	@Bind(R.id.myorder_detail_remark_tv)
	TextView					  myorderDetailRemarkTv;
	@Bind(R.id.myorder_detail_remark)
	RelativeLayout				myorderDetailRemark;
	@Bind(R.id.myorder_detail_complete_tv)
	TextView					  myorderDetailCompleteTv;
	@Bind(R.id.myorder_detail_date_complete)
	RelativeLayout				myorderDetailDateComplete;

	private MainPageForthPageController controller;

	/**
	 * Order matters here. bind must come before initView, which sets a listener on logistics, and
	 * before initContent, whose request callbacks later write to the bound fields.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.myorder_detail, null);
		ButterKnife.bind(this, view);
		initView(view);
		initEvent();
		initContent();
		return view;
	}

	/**
	 * Requests the order only when the stored current order id differs from the empty string. This
	 * guard covers only this call, because onResume requests without it.
	 */
	public void initContent()
	{
		controller = new MainPageForthPageController(mActivity);
		if (!"".equals(pm.getCurrentOrderId())) {
			requestGetOrderInfo();
		}
		
		// This red-packet request depends only on the pop flag, not on the order's hb flag checked
		// in dealOrderInfo, so one page start can send the request twice.
		if (pm.isNeedPop()) {
			requestGetOrderHb();
			pm.setNeedPop(true);
		}
	}

	public void initView()
	{

	}

	/**
	 * Sets the title bar with a back icon whose click finishes the hosting activity, and routes
	 * taps on the logistics view to goLogistics.
	 */
	public void initView(View view)
	{
		initCommonBar(view).CommonBar_CT_LISRC("订单详情",
				R.drawable.back_icon, new OnClickListener()
				{

					@Override public void onClick(View v)
					{
						getActivity().finish();
					}
				});
		

		logistics.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goLogistics();
			}
		});
		
	}

	public void initDataSet()
	{

	}

	public void initEvent()
	{

	}

	public void initHandler()
	{

	}

	/**
	 * On first display this runs after onCreateView, so the order is fetched twice. On later
	 * resumes, such as returning from LogisticsActivity, it refreshes the page with the latest
	 * data.
	 */
	public void onResume(){
		super.onResume();
		requestGetOrderInfo();
		// Uses the same page name as onPageEnd in onPause so the two analytics calls pair up.
		MobclickAgent.onPageStart("我的订单详情");
		MobclickAgent.onResume(getActivity());
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("我的订单详情");
		MobclickAgent.onPause(getActivity());
	}
	
	/**
	 * Fetches the current order. Only a parsed response with return value 1 reaches dealOrderInfo.
	 */
	public void requestGetOrderInfo()
	{
		HttpInterfaces.requestGetOrderInfo(
				new GetOrderInfoParameters(pm.getCurrentOrderId()),
				new BaseJsonHttpResponseHandler<GetOrderInfoResultInfo>() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String rawJsonResponse, final GetOrderInfoResultInfo response)
						{
							if (response != null) {
								// Return values 2, 3 and 6 show a toast; any other value is
								// ignored without feedback.
								switch (response.getReturnValue()) {
									case 1:
										LogUtils.d(TAG, response.toString());
										dealOrderInfo(response);
										break;
									case 2:
										ToastUtil.longTimeTextToast("获取订单详情-参数错误");
										break;
									case 3:
										ToastUtil.longTimeTextToast("获取订单详情-服务器异常");
										break;
									case 6:
										ToastUtil.longTimeTextToast("获取订单详情-验证错误");
										break;
									default:
										break;
								}
							}
						}

						@Override public void onFailure(int statusCode,
								Header[] headers, Throwable throwable,
								String rawJsonData,
								GetOrderInfoResultInfo errorResponse) {
							ToastUtil.longTimeTextToast("获取订单详情-服务器出错了");
						}

						@Override protected GetOrderInfoResultInfo parseResponse(
								String rawJsonData, boolean isFailure)
								throws Throwable {
							LogUtils.d(TAG, " requestGetOrderInfo " + rawJsonData);
							// Logs the raw JSON, then returns null for a failed request, so
							// onFailure receives a null errorResponse.
							return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
									GetOrderInfoResultInfo.class) : null;
						}

					});
		
	}

	private void goLogistics()
	{
		// Opened on top of the order detail's activity; DxdMain's route 31 would put it behind.
		startActivity(new Intent(mActivity, LogisticsActivity.class));
	}
	
	/**
	 * Two switches run in turn. Status 10 and 30 fill the list with the plain commodity adapter
	 * and 40 with the refund-capable one, while other statuses change neither the list, the status
	 * text nor the pay controls. Channel 10, 20 or 30 then names the payment method; other
	 * channels leave the text as it was. The getActivity check drops responses that arrive after
	 * the fragment is detached.
	 */
	private void dealOrderInfo(final GetOrderInfoResultInfo response)
	{
		if (getActivity() != null) {
			switch (response.getStatus()) {
				case 10:
					status.setText("已取消");
					MyOrderCommdityGoCommdityAdapter myOrderCommdityAdapter1 = new MyOrderCommdityGoCommdityAdapter(
							mActivity);
					myOrderCommdityAdapter1.getData().addAll(
							response.getCommoditys());
					listView.setAdapter(myOrderCommdityAdapter1);
					paymothedrl.setVisibility(View.GONE);
					pay.setVisibility(View.GONE);
					break;
				case 30:
					status.setText("待付款");
					MyOrderCommdityGoCommdityAdapter myOrderCommdityAdapter = new MyOrderCommdityGoCommdityAdapter(
							mActivity);
					myOrderCommdityAdapter.getData().addAll(
							response.getCommoditys());
					listView.setAdapter(myOrderCommdityAdapter);
					paymothedrl.setVisibility(View.GONE);
					// The listener is replaced on each status-30 response, so a click uses the
					// response captured by the latest one.
					pay.setVisibility(View.VISIBLE);
					if (pay != null) {
						pay.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								PayOrderBean bean = new PayOrderBean();
								bean.setOrderId(response.getOrderId());
								bean.setTotalPrice(response.getTotal());
								// total excludes the delivery fee, while totalPrice and totalD
								// keep the full amount: with a total of 2500 and a fee of 500,
								// total becomes 2000 and the other two stay 2500. hbPrice comes
								// from the order's discount.
								bean.setTotal(response.getTotal()
										- response.getDistributionFee());
								bean.setTotalD(response.getTotal());
								bean.setReceiveAddressId(response.getReceiveAddressId());
								bean.setHbId(response.getHbId());
								bean.setHbPrice(response.getDiscount());
								bean.setExpectDate(response.getExpectDate());
								bean.setExpectTime(response.getExpectTime());
								bean.setRemark(response.getRemark());
								bean.setDistributionFee(response.getDistributionFee());
								bean.setFreeDistributionFeeAmount(response.getFreeDistributionFeeAmount());
								// The payment screen gets the order through preferences as JSON,
								// so the bean must be stored before goPayOrder posts the event.
								PreferenceManager.getInstance().setCurrentPayOrderInfo(JsonUtil.objectToJson(bean));
								goPayOrder();
							}
						});
					}
					break;
				case 40:
					status.setText("待发货");
					setOrderList(response);
					paymothedrl.setVisibility(View.VISIBLE);
					pay.setVisibility(View.GONE);
					break;
				default:
					break;
			}

			switch (response.getChannel()) {
				case 10:
					zhifufangshi.setText("支付宝");
					break;
				case 20:
					zhifufangshi.setText("银联支付");
					break;
				case 30:
					zhifufangshi.setText("微信支付");
					break;
				default:
					break;
			}
			// Negative totals show as zero: a total of -100 leaves tempTotal at 0, while 0 and
			// above pass through unchanged.
			int tempTotal = 0;
			if(response.getTotal() >= 0){
				tempTotal = response.getTotal();
			}
			price.setText(CommonMethod.showPrice(tempTotal));
			// Shows the size of the commodity list.
			count.setText(String.format("共%d件商品",
					response.getCommoditys().size()));
			orderId.setText(String.format("订单编号:%s", response.getOrderId()));
			date.setText(String.format("订单时间:%s", response.getTime()));
			// The address object is dereferenced directly, so the response must carry one.
			AddressInfo temp = response.getAddressInfos();
			name.setText(String.format("收货人:%s", temp.getName()));
			phone.setText(temp.getMobilephone());
			address.setText(temp.getDetailAddress());

			// A zero discount hides the row. Any other value is shown with a leading minus sign: a
			// discount of 300 shows as "-" followed by showPrice(300).
			if (response.getDiscount() != 0) {
				discount.setText(String.format("-%s", CommonMethod.showPrice(response.getDiscount())));
				discountrl.setVisibility(View.VISIBLE);
			} else {
				discountrl.setVisibility(View.GONE);
			}

			// Same rule for the delivery fee, without the sign.
			if (response.getDistributionFee() != 0) {
				distributionfee.setText(CommonMethod.showPrice(response
						.getDistributionFee()));
				distributionfeerl.setVisibility(View.VISIBLE);
			} else {
				distributionfeerl.setVisibility(View.GONE);
			}
			
			// Only an hb flag of exactly 1 shows the icon; the icon gets its share action only
			// after the red-packet request succeeds.
			if(response.getHbFlag() == 1){
				hb.setVisibility(View.VISIBLE);
				requestGetOrderHb();
			}else{
				hb.setVisibility(View.GONE);
			}

			myorderDetailRemarkTv.setText(response.getRemark());
			// Joins the expected date and time with a single space.
			myorderDetailCompleteTv.setText(response.getExpectDate() + " "
					+ response.getExpectTime());

		}
	}
	
	/**
	 * Used for status 40. A row's refund button hands back a commodity id and total price, which
	 * are stored with the order id as JSON in preferences before the refund transition.
	 */
	private void setOrderList(final GetOrderInfoResultInfo response){
		MyOrderCommdityWithRefundAdapter myOrderCommdityAdapter = new MyOrderCommdityWithRefundAdapter(mActivity);
		myOrderCommdityAdapter.getData().addAll(response.getCommoditys());
		myOrderCommdityAdapter.setCallback(new IRefund() {
			
			@Override
			public void onRefundButtonTouched(int commodityId, int totalPrice) {
				pm.setCurrentRefund(JsonUtil.objectToJson(new RefundBean(response.getOrderId(), commodityId, totalPrice)));
				goRefund();
			}
		});
		listView.setAdapter(myOrderCommdityAdapter);
	}
	/**
	 * The type set on transitionFragmentEvent just before posting selects the destination: 35
	 * here, 25 in goPayOrder, 2 in goMain.
	 */
	private void goRefund(){
		transitionFragmentEvent.setType(35);
		eventBus.post(transitionFragmentEvent);
	}
	
	/**
	 * Sends the user id and current order id. Return value 1 with a non-null cashHbId attaches
	 * sharing to the icon, and shows the overlay only if the pop flag is still set and hbFl is
	 * bound. Values 2 to 7 show a toast; others are ignored.
	 */
	public void requestGetOrderHb() {
		HttpInterfaces.requestGetOrderHb(
				new GetOrderHbParameters(pm.getUserID(), pm.getCurrentOrderId()),
				new BaseJsonHttpResponseHandler<GetOrderHbResultInfo>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, final GetOrderHbResultInfo response) {
						if (response != null) {
							switch (response.getReturnValue()) {
							case 1:
								LogUtils.d(TAG, response.toString());
								if (response.getHb().getCashHbId() != null) {
									// These null checks cover a response that arrives after
									// onDestroyView has unbound the fields.
									if (hb != null) {
										hb.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												UMSocialController.getInstance()
														.shareHbToFriend(getActivity(), response.getHb());
											}
										});
									}

									// hbClose and hbSend need no separate check, because bind and
									// unbind set or clear all fields together; whenever hbFl is
									// non-null, they are too.
									if (pm.isNeedPop() && hbFl != null) {
										hbFl.setVisibility(View.VISIBLE);
										hbClose.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												 hbFl.setVisibility(View.GONE);
											}
										});

										hbSend
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(View v) {
														// Shares first, then hides the overlay. Closing or
														// sending leaves the hb icon's own share action in
														// place.
														UMSocialController
																.getInstance()
																.shareHbToFriend(getActivity(), response.getHb());
														hbFl.setVisibility(View.GONE);
													}
												});
									}
								}
								break;
							case 2:
								ToastUtil.longTimeTextToast("红包-参数错误");
								break;
							case 3:
								ToastUtil.longTimeTextToast("红包-服务器异常");
								break;
							case 4:
								ToastUtil.longTimeTextToast("红包-无红包活动");
								break;
							case 5:
								ToastUtil.longTimeTextToast("红包-订单错误");
								break;
							case 6:
								ToastUtil.longTimeTextToast("红包-验证错误");
								break;
							case 7:
								ToastUtil.longTimeTextToast("红包-订单不存在");
								break;
							default:
								break;
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							GetOrderHbResultInfo errorResponse) {
						ToastUtil.longTimeTextToast("红包-服务器出错了");
					}

					@Override
					protected GetOrderHbResultInfo parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable {
						LogUtils.d(TAG, " requestGetOrderHb " + rawJsonData);
						// Same parsing rule as the order request: raw JSON is logged and a failed
						// request yields null.
						return !isFailure ? JsonUtil.jsonToBean(rawJsonData,
								GetOrderHbResultInfo.class) : null;
					}

				});
	}
	
	/**
	 * Type 2 with the same shared event object.
	 */
	public void goMain() {
		transitionFragmentEvent
				.setType(2);
		eventBus.post(transitionFragmentEvent);
	}
	
	/**
	 * Clears the pop flag, so the overlay shows on a later page start only if something sets the
	 * flag again.
	 */
	public void onDestroy(){
		super.onDestroy();
		pm.setNeedPop(false);
	}
	
	/**
	 * Unlike the refund transition, this also finishes the hosting activity after posting, so this
	 * page's activity closes on the way to payment.
	 */
	private void goPayOrder()
	{
		transitionFragmentEvent.setType(25);
		eventBus.post(transitionFragmentEvent);
		getActivity().finish();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound fields are null, while pending request callbacks can still fire.
		ButterKnife.unbind(this);
	}

}
