/*
 * Binds share image URLs to grid cells and opens a full-screen viewer on tap. The viewer gets its
 * data through PreferenceManager, not the intent: the click handler stores a ShowImageBean as JSON
 * just before starting ShowBigPhotoActivity, so the two steps must stay in this order.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.bean.ShowImageBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.mainpage.ShowBigPhotoActivity;
import com.selronex.dxd.util.JsonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The image grid of a share: one picture per cell, loaded from its URL. A tap stores the images,
 * the tapped index and the share's text as a ShowImageBean and opens ShowBigPhotoActivity on it.
 * A long press goes on to the grid's own item long-click listener.
 */
public class NoScrollGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mImages;
    private String mText;

    public NoScrollGridAdapter(Context context, ArrayList<String> images, String text) {
        mContext = context;
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        mImages = images == null ? new ArrayList<String>() : images;
        mText = text;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(mContext);
            // Cells are 100 dp tall, converted to pixels for the screen density, and as wide as
            // the grid column.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                    mContext.getResources().getDisplayMetrics());
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFDDDDDD);
            image.setLongClickable(true);
        }
        ImageLoader.getInstance().displayImage(mImages.get(position), image,
                CommonMethod.getDefualtImageOptions());
        // The listener is set on each bind, so a reused cell opens the viewer at its current
        // position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean holds the whole list and the tapped index, so the viewer can start at
                // that image and still page through the rest.
                ShowImageBean bean = new ShowImageBean(position, mImages, mText);
                PreferenceManager.getInstance().setCurrentImageBean(JsonUtil.objectToJson(bean));
                mContext.startActivity(new Intent(mContext, ShowBigPhotoActivity.class));
            }
        });
        return image;
    }
}
