/*
 * Grid adapter for picking up to nine images for a new share: each image path becomes a thumbnail
 * with a delete badge, followed by an add tile while fewer than nine are chosen. Deleting removes
 * the path from the list passed in by the caller, which the adapter holds by reference, and
 * refreshes the grid. Tapping a thumbnail saves its position and the list as JSON in the
 * preferences, then opens the big-photo screen.
 */
package com.selronex.dxd.mainpage.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.ShowImageBean;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.mainpage.ShowBigPhotoActivity;
import com.selronex.dxd.util.ImageUtilities;
import com.selronex.dxd.util.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShareAddImageAdapter extends BaseAdapter {

	private ArrayList<String> mDataList;
	private Context mContext;

	public ShareAddImageAdapter(Context ctx, ArrayList<String> datas) {
		mContext = ctx;
		mDataList = datas;
	}

	@Override
	public int getCount() {
		int maxPic = 9;
		// With 3 paths the count is 4 and position 3 is the add tile; with 9 paths it is 9 and no
		// add tile exists; a null list shows only the add tile.
		if (mDataList == null) {
			return 1;
		}
		if (mDataList.size() == maxPic) {
			//已达上限，不显示添加图片按钮
			return mDataList.size();
		}
		return mDataList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		int maxPic = 9;
		if (mDataList != null && mDataList.size() == maxPic) {
			return mDataList.get(position);
		} else if (mDataList != null && (position >= 0 && position < mDataList.size())) {
			return mDataList.get(position);
		}
		// The add tile has no data item, so it yields null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row and ignores convertView, so each thumbnail is decoded
		// again whenever it is redrawn.
		View view = View.inflate(mContext, R.layout.share_addshare_item, null);
		ImageView imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
		ImageView imageIvDel = (ImageView) view.findViewById(R.id.item_grid_image_del);

		if (isShowAddItem(position)) {
			imageIv.setImageResource(R.drawable.share_addimg);
			imageIvDel.setVisibility(View.GONE);
		} else {
			final String item = mDataList.get(position);
			imageIv.setImageBitmap(ImageUtilities.decodeBitmap(item, 200, 200));
			imageIvDel.setVisibility(View.VISIBLE);
			imageIvDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removal is by value, so with duplicate paths the first match goes, not
					// necessarily this cell's.
					mDataList.remove(item);
					notifyDataSetChanged();
				}
			});
			imageIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowImageBean temp = new ShowImageBean(position, mDataList, "");
					PreferenceManager.getInstance().setCurrentImageBean(JsonUtil.objectToJson(temp));
					goShowBig();
				}
			});
		}
		return view;
	}

	private boolean isShowAddItem(int position) {
		int size = mDataList == null ? 0 : mDataList.size();
		// The add tile sits just past the last image; with nine images no position reaches it.
		return position == size;
	}

	private void goShowBig() {
		// This page is hosted by ShareAddActivity, so DxdMain's route 38 would open the preview
		// behind it; the big-photo activity hosts the same page on top.
		mContext.startActivity(new Intent(mContext, ShowBigPhotoActivity.class));
	}
}
