/*
 * Backs a grid of image file paths for a refund. An extra add tile follows the images until the
 * list holds Config.MAX_REFUND_IMAGE_SIZE paths. getView decodes each path through ImageUtilities
 * and wires a delete button that removes that path and redraws. Tapping an image stores the list
 * and the tapped position as JSON and opens ShowBigPhotoActivity. mDataList is the list the caller
 * passed in, so removals here also change the caller's list.
 */
package com.selronex.dxd.mainpage.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.ShowImageBean;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.mainpage.ShowBigPhotoActivity;
import com.selronex.dxd.util.ImageUtilities;
import com.selronex.dxd.util.JsonUtil;

import java.util.ArrayList;

public class RefundImageAdapter extends BaseAdapter {

    private ArrayList<String> mDataList;
    private Context mContext;

    public RefundImageAdapter(Context mContext, ArrayList<String> dataList) {
        this.mContext = mContext;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // The count is the number of images plus one add tile, except at the limit. For example,
        // if the limit were 3, two paths give 3 cells and three paths also give 3 cells, with no
        // add tile. A null list gives only the add tile.
        if (mDataList == null) {
            return 1;
        } else {
            if (mDataList.size() == Config.MAX_REFUND_IMAGE_SIZE) {
                return mDataList.size();
            } else {
                return mDataList.size() + 1;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add tile's position and when the list is null.
        if (mDataList != null) {
            if (mDataList.size() == Config.MAX_REFUND_IMAGE_SIZE) {
                return mDataList.get(position);
            } else {
                if (mDataList != null && position >= 0 && position < mDataList.size()) {
                    return mDataList.get(position);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Views are not recycled: each call inflates a new view, so no listener or bitmap from
        // another position carries over.
        View view = View.inflate(mContext, R.layout.share_addshare_item, null);

        ImageView imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
        final ImageView imageIvDel = (ImageView) view.findViewById(R.id.item_grid_image_del);

        // The add tile sits at position equal to the list size; at the limit getCount stops before
        // that position, so no add tile shows.
        if (isShowAddItem(position)) {
            imageIv.setImageResource(R.drawable.share_addimg);
            imageIvDel.setVisibility(View.GONE);
        } else {
            final String item = mDataList.get(position);

            // The path is decoded to a bitmap with 200 and 200 as the target size, once per
            // getView call.
            Bitmap bitmap = ImageUtilities.decodeBitmap(item, 200, 200);
            imageIv.setImageBitmap(bitmap);
            imageIvDel.setVisibility(View.VISIBLE);
            imageIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by value, so if a path appears twice, the first equal entry is the
                    // one removed.
                    mDataList.remove(item);
                    notifyDataSetChanged();
                }
            });
            imageIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The whole list and the tapped index go to the big-image page through
                    // preferences before the big-photo activity opens.
                    ShowImageBean bean = new ShowImageBean(position, mDataList,"");
                    PreferenceManager.getInstance().setCurrentImageBean(
                            JsonUtil.objectToJson(bean));
                    goShowBig();
                }
            });
        }

        return view;
    }

    private boolean isShowAddItem(int position) {
        // A null list counts as size 0, so position 0 becomes the add tile.
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }

    private void goShowBig() {
        // This page is hosted by RefundActivity, so DxdMain's route 38 would open the preview
        // behind it; the big-photo activity hosts the same page on top.
        mContext.startActivity(new Intent(mContext, ShowBigPhotoActivity.class));
    }
}
