/*
 * Adapter for order items that shows a refund label on each settlementcart_listitem row. getView
 * fills price, count, name and image, then sets the label's text and click action from the item's
 * status code. A click on a status-0 row hands the item id and price times count to the IRefund
 * callback given through setCallback. A click on a status-10 row only shows a toast saying shipped
 * goods cannot be refunded.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.RectImageView;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.resultobj.CommodityOldEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyOrderCommdityWithRefundAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CommodityOldEntity> mData;
	private DisplayImageOptions options;
	/**
	 * Receiver for refund requests; while it is null, status-0 clicks do nothing.
	 */
	private IRefund callback;
	

	/**
	 * Holds the five views of one row while getView fills them; a new holder is made on each call.
	 */
	public final class ViewHolder{
		public RectImageView mImage;
		public TextView shoppingPrice;
		public TextView showNumber;
		public TextView title;
		public TextView refund;
	}
	
	
	public MyOrderCommdityWithRefundAdapter(Context context) {
		this.mContext = context;
		mData = new ArrayList<CommodityOldEntity>();
		options = CommonMethod.getDefualtImageOptions();
	}


	public Object getItem(int position) {
		return mData.get(position);

	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;		
			final CommodityOldEntity temp = mData.get(position);
			holder = new ViewHolder();
			View template = View.inflate(mContext, R.layout.settlementcart_listitem, null);
			holder.mImage = (RectImageView) template.findViewById(R.id.settlementcart_list_item_image);
			holder.shoppingPrice = (TextView) template.findViewById(R.id.settlementcart_list_item_price);
			holder.showNumber = (TextView) template.findViewById(R.id.settlementcart_list_item_shownumber);
			holder.title = (TextView) template.findViewById(R.id.settlementcart_list_item_title);
			holder.refund =(TextView) template.findViewById(R.id.settlementcart_list_item_refund);
			// The refund label is made visible in every row this adapter builds.
			holder.refund.setVisibility(View.VISIBLE);
			
			holder.shoppingPrice.setText(CommonMethod.showPrice(temp.getCommodityPrice()));
			holder.showNumber.setText(String.format("x%d", temp.getCommodityCount()));
			if (temp.getCommodityName() != null) {
				holder.title.setText(temp.getCommodityName());
			}
			ImageLoader.getInstance().displayImage(temp.getCommodityImage(), holder.mImage, options);

			// Statuses other than 0 to 4 and 10 leave this empty, so the label shows no text.
			String refundStr = "";
			// Only statuses 0 and 10 attach a click listener; rows with other statuses are fresh
			// inflations and have none.
			switch(temp.getCommodityStatus()){
			case 0:{
				//初始
				refundStr = "退款";
				holder.refund.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						if(callback!=null){
							// The amount is price times count, e.g. price 15 and count 2 pass 30.
							callback.onRefundButtonTouched(temp.getCommodityId(), temp.getCommodityPrice()*temp.getCommodityCount());
						}
					}
				});
			}
			break;
			case 1:{
				//申请中
				refundStr = "退款中";
			}
			break;
			case 2:{
				//退款成功
				refundStr = "退款成功";
			}
			break;
			case 3:{
				//退款失败
				refundStr = "退款失败";
			}
			break;
			case 4:{
				//退款被拒
				refundStr = "退款被拒";
			}
			break;
			case 10:{
				//已发货
				refundStr = "退款";
				holder.refund.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						ToastUtil.shortTimeTextToast("已发货商品不能退款");
					}
				});
			}
			break;
			}
			holder.refund.setText(refundStr);
		return template;
	}

	public int getCount() {
		int count = mData.size();
		return count;
	}
	public ArrayList<CommodityOldEntity> getData() {
		return mData;
	}
	/**
	 * Posts a new transition event of type 35 on the default EventBus.
	 */
	private void goRefund(){
		EventBus eventBus = EventBus.getDefault();
		TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
		transitionFragmentEvent.setType(35);
		eventBus.post(transitionFragmentEvent);
	}
	
	/**
	 * Posts a new transition event of type 11 on the default EventBus.
	 */
	private void goCommodity(){
		EventBus eventBus = EventBus.getDefault();
		TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
		transitionFragmentEvent.setType(11);
		eventBus.post(transitionFragmentEvent);
	}
	public IRefund getCallback() {
		return callback;
	}


	/**
	 * Listeners read this field at click time, so a callback set later still applies to rows
	 * already built.
	 */
	public void setCallback(IRefund callback) {
		this.callback = callback;
	}
	
	
	
}
