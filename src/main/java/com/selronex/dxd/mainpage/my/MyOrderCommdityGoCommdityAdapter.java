/*
 * Adapter for a ListView of CommodityOldEntity items held in an internal list that callers fill
 * through getData(). getView inflates a new settlementcart_listitem row per call and writes price,
 * count, name and image into it, while positions double as item ids.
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
import com.selronex.dxd.util.http.resultobj.CommodityOldEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyOrderCommdityGoCommdityAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CommodityOldEntity> mData;
	private DisplayImageOptions options;


	public final class ViewHolder{
	}
	
	
	public MyOrderCommdityGoCommdityAdapter(Context context) {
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
			final CommodityOldEntity temp = mData.get(position);
			// convertView is not used; a new row is inflated every time.
			View template = View.inflate(mContext, R.layout.settlementcart_listitem, null);
			RectImageView mImage = (RectImageView) template.findViewById(R.id.settlementcart_list_item_image);
			TextView shoppingPrice = (TextView) template.findViewById(R.id.settlementcart_list_item_price);
			TextView showNumber = (TextView) template.findViewById(R.id.settlementcart_list_item_shownumber);
			TextView title = (TextView) template.findViewById(R.id.settlementcart_list_item_title);
			shoppingPrice.setText(CommonMethod.showPrice(temp.getCommodityPrice()));
			// String concatenation builds the count label, e.g. count 2 gives "x2".
			showNumber.setText("x" + temp.getCommodityCount());
			// A null name leaves the layout's own title text in place.
			if (temp.getCommodityName() != null) {
				title.setText(temp.getCommodityName());
			}
			// Image loading runs through the ImageLoader singleton with the options taken in the
			// constructor.
			ImageLoader.getInstance().displayImage(temp.getCommodityImage(), mImage, options);

			

		return template;
	}

	public int getCount() {
		int count = mData.size();
		return count;
	}
	/**
	 * Callers change this list directly and must then call notifyDataSetChanged for the list view
	 * to redraw.
	 */
	public ArrayList<CommodityOldEntity> getData() {
		return mData;
	}
	/**
	 * Builds and posts a transition event of type 11 on the default EventBus.
	 */
	private void goCommodity(){
		EventBus eventBus = EventBus.getDefault();
		TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
		transitionFragmentEvent.setType(11);
		eventBus.post(transitionFragmentEvent);
	}
	
	
}
