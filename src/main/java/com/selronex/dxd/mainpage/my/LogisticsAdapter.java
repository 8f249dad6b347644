/*
 * List adapter that shows ExpressEntity rows, each as a content line and a time next to a dot
 * image. The backing list starts empty and callers fill it through the live list returned by
 * getData. getCount, getItem and getView all read that same list, and the row at position 0 is
 * styled differently from the rest.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.dxd.R;
import com.selronex.dxd.util.http.resultobj.ExpressEntity;

import java.util.ArrayList;

public class LogisticsAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ExpressEntity> mData;
	

	public LogisticsAdapter(Context context){
		mContext=context;
		mData = new ArrayList<ExpressEntity>();
	}
	
	
	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an entry's id changes when entries are inserted before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is overwritten, so no view is
		// reused. The ViewHolder only groups this call's lookups.
		ExpressEntity temp = mData.get(position);
		ViewHolder holder = new ViewHolder();
		convertView=View.inflate(mContext, R.layout.logistics_list_item, null);
		holder.context= (TextView) convertView.findViewById(R.id.logistics_list_item_content);
		holder.time=(TextView) convertView.findViewById(R.id.logistics_list_item_time);
		holder.dian=(ImageView) convertView.findViewById(R.id.logistics_list_item_dian);
		
		// The first entry gets color #33a520 and logistics_dian02; every other row gets #555555
		// and logistics_dian01.
		if(position==0){
			holder.context.setTextColor(Color.parseColor("#33a520"));
			holder.time.setTextColor(Color.parseColor("#33a520"));
			holder.dian.setImageResource(R.drawable.logistics_dian02);
			
		
		}else{
			holder.context.setTextColor(Color.parseColor("#555555"));
			holder.time.setTextColor(Color.parseColor("#555555"));
			holder.dian.setImageResource(R.drawable.logistics_dian01);
		}
		
		holder.context.setText(temp.getContext());
		holder.time.setText(temp.getTime());
		
		
		
		return convertView;
	
	}	

	@Override
	public int getCount() {
		return mData.size();
	}
	/**
	 * Returns the backing list itself, so entries a caller adds are what getCount and getView then
	 * see.
	 */
	public ArrayList<ExpressEntity> getData() {
		return mData;
	}

	
	public final class ViewHolder{
		public TextView context;
    	public TextView time;
    	public ImageView dian;
    }
}
