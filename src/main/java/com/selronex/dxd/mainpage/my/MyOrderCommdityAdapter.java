/*
 * Adapter for a ListView of CommodityEntity items held in an internal list that callers fill
 * through getData(). Each getView call inflates a new settlementcart_listitem row and writes the
 * item's price, count, name and image into it, and item ids are simply positions.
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
import com.selronex.dxd.util.http.resultobj.CommodityEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyOrderCommdityAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CommodityEntity> mData;
    private DisplayImageOptions options;

    public final class ViewHolder {

    }


    public MyOrderCommdityAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<CommodityEntity>();
        options = CommonMethod.getDefualtImageOptions();
    }


    public Object getItem(int position) {
        return mData.get(position);

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final CommodityEntity temp = mData.get(position);
        // A fresh row is inflated on every call and convertView is not used, so each returned row
        // starts from the layout's defaults.
        View template = View.inflate(mContext, R.layout.settlementcart_listitem, null);
        RectImageView mImage = (RectImageView) template.findViewById(R.id.settlementcart_list_item_image);
        TextView shoppingPrice = (TextView) template.findViewById(R.id.settlementcart_list_item_price);
        TextView showNumber = (TextView) template.findViewById(R.id.settlementcart_list_item_shownumber);
        TextView title = (TextView) template.findViewById(R.id.settlementcart_list_item_title);
        shoppingPrice.setText(CommonMethod.showPrice(temp.getCommodityPrice()));
        // The count gets an x prefix, e.g. count 3 becomes "x3".
        showNumber.setText(String.format("x%d", temp.getCommodityCount()));
        // With a null name the title keeps whatever text the layout defines.
        if (temp.getCommodityName() != null) {
            title.setText(temp.getCommodityName());
        }
        // The image loads through the ImageLoader singleton using the default options fetched once
        // in the constructor.
        ImageLoader.getInstance().displayImage(temp.getCommodityImage(), mImage, options);

        return template;
    }

    public int getCount() {
        int count = mData.size();
        return count;
    }

    /**
     * Returns the live list, not a copy, so changes show only after notifyDataSetChanged is
     * called.
     */
    public ArrayList<CommodityEntity> getData() {
        return mData;
    }

    /**
     * Posts a newly built transition event of type 11 on the default EventBus.
     */
    private void goCommodity() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent transitionFragmentEvent = new TransitionFragmentEvent();
        transitionFragmentEvent.setType(11);
        eventBus.post(transitionFragmentEvent);
    }


}
