/*
 * Shows a user's orders as list rows, each with a status label, its commodities in a nested list
 * and a total price, and turns taps on a row into navigation or a cancel request. getView inflates
 * and binds a fresh row on every call, then sets which action areas are visible from the order
 * status. Before each tap posts a TransitionFragmentEvent on the default EventBus, it stores the
 * order id in PreferenceManager, so the receiving screen reads the id from there. Cancelling goes
 * through a confirm dialog and then requestCancelOrder. On success that marks the order as
 * cancelled in place and redraws the list.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.PayOrderBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.CancelOrderParameters;
import com.selronex.dxd.util.http.resultobj.CancelOrderResultInfo;
import com.selronex.dxd.util.http.resultobj.OrderEntity;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;

public class MyOrderListAdapter extends BaseAdapter {
	private static String TAG = "MyOrderListAdapter";
	private Context mContext;
	/**
	 * The rows read this list directly. Callers fill it through getData and then call
	 * notifyDataSetChanged.
	 */
	private ArrayList<OrderEntity> mData;
	private DisplayImageOptions options;

	public MyOrderListAdapter(Context mContext) {
		this.mContext = mContext;
		mData = new ArrayList<OrderEntity>();
		options = CommonMethod.getDefualtImageOptions();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * The position doubles as the id, so an id follows the slot rather than the order when mData
	 * changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each row starts from the layout's defaults. For a status
		// outside the four cases below, the status text and rl1/rl2 keep whatever the layout
		// defines.
		View view = View.inflate(mContext, R.layout.myorder_list_item, null);
		ViewHolder holder = new ViewHolder(view);

		final OrderEntity temp = mData.get(position);

		// The labels read cancelled (10), awaiting payment (30), awaiting shipment (40) and
		// shipped (50). rl1 is shown only for 30, and rl2 is hidden in all four cases.
		switch (temp.getStatus()) {
		case 10:
			holder.status.setText("已取消");
			holder.rl1.setVisibility(View.GONE);
			holder.rl2.setVisibility(View.GONE);
			break;
		case 30:
			holder.status.setText("待付款");
			holder.rl1.setVisibility(View.VISIBLE);
			holder.rl2.setVisibility(View.GONE);
			break;
		case 40:
			holder.status.setText("待发货");
			holder.rl1.setVisibility(View.GONE);
			holder.rl2.setVisibility(View.GONE);
			break;
		case 50:
			holder.status.setText("已发货");
			holder.rl1.setVisibility(View.GONE);
			holder.rl2.setVisibility(View.GONE);
			break;
		default:
			break;

		}

		// Each row gets its own commodity adapter, filled by adding the order's commodities to the
		// list returned by getData.
		MyOrderCommdityAdapter myOrderCommdityAdapter = new MyOrderCommdityAdapter(
				mContext);
		myOrderCommdityAdapter.getData().addAll(temp.getCommoditys());
		myOrderCommdityAdapter.notifyDataSetChanged();

		// A negative total is shown as 0. For example, a total of -5 displays showPrice(0), while
		// 1200 displays showPrice(1200).
		int tempPrice = 0;
		if (temp.getTotal() >= 0) {
			tempPrice = temp.getTotal();
		}

		holder.total_price.setText(CommonMethod.showPrice(tempPrice));
		holder.listView.setAdapter(myOrderCommdityAdapter);
		holder.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is saved before the event is posted, because goOrderDetail carries no
				// order data in the event itself.
				PreferenceManager.getInstance().setCurrentOrderId(temp.getId());
				goOrderDetail();
			}
		});

		holder.cancelOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog("提示", "是否要取消该订单？", mContext, temp);
			}
		});
		
		holder.logistics.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PreferenceManager.getInstance().setCurrentOrderId(temp.getId());
				goLogistics();
			}
		});

		holder.payOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pay screen gets the order as JSON through PreferenceManager rather than
				// through the event. total is the order total minus the distribution fee: a total
				// of 1500 with a fee of 500 gives 1000, while totalPrice and totalD both stay
				// 1500.
				PayOrderBean payOrderBean = new PayOrderBean();
				payOrderBean.setOrderId(temp.getId());
				payOrderBean.setTotalPrice(temp.getTotal());
				payOrderBean.setTotal(temp.getTotal()-temp.getDistributionFee());
				payOrderBean.setTotalD(temp.getTotal());
				payOrderBean.setReceiveAddressId(temp.getReceiveAddressId());
				payOrderBean.setHbId(temp.getHbId());
				payOrderBean.setHbPrice(temp.getDiscount());
				payOrderBean.setExpectTime(temp.getExpectTime());
				payOrderBean.setExpectDate(temp.getExpectDate());
				payOrderBean.setRemark(temp.getRemark());
				payOrderBean.setDistributionFee(temp.getDistributionFee());
				payOrderBean.setFreeDistributionFeeAmount(temp
						.getFreeDistributionFeeAmount());
				PreferenceManager.getInstance().setCurrentPayOrderInfo(
						JsonUtil.objectToJson(payOrderBean));
				PreferenceManager.getInstance().setCurrentOrderId(temp.getId());
				goPayOrder();
			}
		});

		// Taps on the nested commodity list lead to the same detail screen as a tap on the whole
		// row.
		holder.listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						PreferenceManager.getInstance().setCurrentOrderId(
								temp.getId());
						goOrderDetail();
					}
				});

		return view;
	}

	/**
	 * Returns the live list, not a copy. Changes appear only after notifyDataSetChanged.
	 */
	public ArrayList<OrderEntity> getData() {
		return mData;
	}


	/**
	 * The constructor binds the annotated fields through ButterKnife and keeps the row root in
	 * view, which getView uses for the whole-row click listener.
	 */
	public final class ViewHolder {

		public View view;

		@Bind(R.id.myorder_list_item_status)
		TextView status;
		@Bind(R.id.myorder_list_item_listview)
		NoScrollListView listView;
		@Bind(R.id.myorder_list_item_rl_state1)
		RelativeLayout rl1;
		@Bind(R.id.myorder_list_item_rl_state2)
		RelativeLayout rl2;
		@Bind(R.id.myorder_list_item_rl_payorder)
		TextView payOrder;
		@Bind(R.id.myorder_list_item_rl_cancelorder)
		TextView cancelOrder;
		@Bind(R.id.myorder_list_item_rl_lookup)
		TextView logistics;
		@Bind(R.id.myorder_list_item_total_price)
		TextView total_price;// 实际支付
		@Bind(R.id.myorder_list_item_total_discount)
		TextView total_discount;// 可优惠

		public ViewHolder(View view) {
			ButterKnife.bind(this,view);
			this.view = view;
		}

	}


	/**
	 * Posts a new TransitionFragmentEvent of type 28, the one used for both row taps and commodity
	 * taps.
	 */
	private void goOrderDetail() {

		EventBus eventbus = EventBus.getDefault();
		TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
		transitionFragmentEvent.setType(28);
		eventbus.post(transitionFragmentEvent);

	}

	/**
	 * Posts type 25 after the pay button has stored the serialized PayOrderBean and the order id.
	 */
	private void goPayOrder() {
		EventBus eventbus = EventBus.getDefault();
		TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
		transitionFragmentEvent.setType(25);
		eventbus.post(transitionFragmentEvent);
	}
	
	/**
	 * Posts type 31 after the logistics button has stored the order id.
	 */
	private void goLogistics(){
		EventBus eventbus=EventBus.getDefault();
		TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
		transitionFragmentEvent.setType(31);
		eventbus.post(transitionFragmentEvent);
	}

	/**
	 * Sends the user id from PreferenceManager and the order's id. The result arrives later in the
	 * handler below, which closes over temp.
	 */
	public void requestCancelOrder(final OrderEntity temp) {

		CancelOrderParameters parameter = new CancelOrderParameters(
				PreferenceManager.getInstance().getUserID(), temp.getId());

		BaseJsonHttpResponseHandler<CancelOrderResultInfo> responseHandler = new BaseJsonHttpResponseHandler<CancelOrderResultInfo>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse,
					CancelOrderResultInfo errorResponse) {

				// A null body does nothing. Return value 1 sets status 10 on temp, the same object
				// held in mData, so the redraw shows the row as cancelled with rl1 hidden. Values
				// 2 to 6 each show a toast, and any other value is ignored.
				if (errorResponse != null) {
					switch (errorResponse.getReturnValue()) {

					case 1:// 取消订单成功
						LogUtils.d(TAG, errorResponse.toString());
						temp.setStatus(10);// 取消订单标识,刷新状态
						MyOrderListAdapter.this.notifyDataSetChanged();
						break;

					case 2:// 取消订单-参数错误

						ToastUtil.longTimeTextToast("取消订单-参数错误");
						break;

					case 3:// 取消订单-服务器异常

						ToastUtil.longTimeTextToast("取消订单-服务器异常");
						break;

					case 4:// 取消订单-用户不存在

						ToastUtil.longTimeTextToast("取消订单-用户不存在");
						break;

					case 5:// 取消订单-订单状态错误
						ToastUtil.longTimeTextToast("取消订单-订单状态错误");
						break;
					case 6:// 取消订单-验证错误
						ToastUtil.longTimeTextToast("取消订单-验证错误");
						break;

					default:
						break;
					}
				}

			}

			// Any failed request shows the same generic server-error toast, whatever the status
			// code.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					CancelOrderResultInfo errorResponse) {

				ToastUtil.longTimeTextToast("取消订单-服务器出错了");
			}

			// The body is parsed into CancelOrderResultInfo only on the success path. On failure
			// it returns null, so onFailure receives a null errorResponse.
			@Override
			protected CancelOrderResultInfo parseResponse(
					String rawJsonResponse, boolean isFailure) throws Throwable {

				LogUtils.d(TAG, " requestCancelOrder " + rawJsonResponse);

				CancelOrderResultInfo cancelOrderResultInfo = null;
				if (!isFailure)
					cancelOrderResultInfo = JsonUtil.jsonToBean(rawJsonResponse,
							CancelOrderResultInfo.class);

				return cancelOrderResultInfo;
			}

		};

		HttpInterfaces.requestCancelOrder(parameter, responseHandler);
	}

	/**
	 * The positive button starts the cancel request and then dismisses the dialog. The negative
	 * button only dismisses it, so nothing is sent.
	 */
	private void showDialog(final String tipTile, final String tipMessage,
			final Context context, final OrderEntity temp) {

		CustomDialog.Builder builder = new CustomDialog.Builder(context, false);
		builder.setTitle(tipTile);
		builder.setMessage(tipMessage);

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				requestCancelOrder(temp);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

}
