/*
 * Backs a list of extra commodity pictures: each row inflates one image item and loads the
 * entity's image URL into it with the default display options. Callers fill the list through
 * getData, which returns the adapter's own list, so changes show only after the list view is told
 * the data changed.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.util.http.resultobj.CommodityADEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DetilInfoOtherPictureAdapter extends BaseAdapter {
    private ArrayList<CommodityADEntity> mData;
    private Context mContext;
    private DisplayImageOptions options;

    public DetilInfoOtherPictureAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<CommodityADEntity>();
        this.options = CommonMethod.getDefualtImageOptions();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows carry their ViewHolder as a tag, so findViewById runs only when a row is
        // first inflated.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.detailinfo_main_otherpicture_item, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.detailinfo_main_otherpicture_img);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        CommodityADEntity temp  = mData.get(position);
        // Loaded on every bind, including recycled rows, so each row shows its current entity's
        // picture.
        ImageLoader.getInstance().displayImage(temp.getImageUrl(), holder.mImage, options);
        return convertView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public ArrayList<CommodityADEntity> getData(){
        return mData;
    }

    public final class ViewHolder {
        public ImageView mImage;
    }
}
