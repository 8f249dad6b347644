/*
 * Lists the commodities of a settlement, one row per CommodityEntity in mData, with positions used
 * as item ids. The list starts empty and changes only through the reference that getData returns,
 * and getCount and getView read that list directly. Each row is inflated fresh, filled with price,
 * count and name, and its image is loaded by ImageLoader with the default options.
 */
package com.selronex.dxd.mainpage.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.RectImageView;
import com.selronex.dxd.util.http.resultobj.CommodityEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SettlementListAdapter extends BaseAdapter {

	private Context mContext;

	private static String TAG = "SettlementListAdapter";

	private DisplayImageOptions options;

	private ArrayList<CommodityEntity> mData;

	public SettlementListAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<CommodityEntity>();
		options = CommonMethod.getDefualtImageOptions();
	}

	public Object getItem(int position) {

		return mData.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommodityEntity temp = mData.get(position);
		ViewHolder holder = new ViewHolder();
		View view = View.inflate(mContext, R.layout.settlementcart_listitem, null);
		holder.mImage = (RectImageView) view.findViewById(R.id.settlementcart_list_item_image);
		holder.shoppingPrice = (TextView) view.findViewById(R.id.settlementcart_list_item_price);
		holder.showNumber = (TextView) view.findViewById(R.id.settlementcart_list_item_shownumber);
		holder.title = (TextView) view.findViewById(R.id.settlementcart_list_item_title);
		holder.shoppingPrice.setText(CommonMethod.showPrice(temp.getCommodityPrice()));
		// The count is shown with an x prefix, so 3 becomes "x3".
		holder.showNumber.setText("x" + temp.getCommodityCount());
		// A null name leaves the title with the layout's own text.
		if (temp.getCommodityName() != null)
			holder.title.setText(temp.getCommodityName());
		ImageLoader.getInstance().displayImage(temp.getCommodityImage(), holder.mImage, options);
		return view;
	}

	@Override
	public int getCount() {

		return mData.size();
	}

	/**
	 * This returns the adapter's own list, not a copy. Changes to it appear in later getView calls
	 * once the list view is told with notifyDataSetChanged.
	 */
	public ArrayList<CommodityEntity> getData() {

		return mData;
	}

	public final class ViewHolder {
		public RectImageView mImage;

		public TextView title;

		public TextView shoppingPrice, showNumber;
	}
}
