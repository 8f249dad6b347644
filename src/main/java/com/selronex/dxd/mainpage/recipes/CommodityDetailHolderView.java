/*
 * Supplies one banner page for an image URL: createView inflates the item layout and keeps its
 * ImageView, which UpdateUI then fills by loading the URL through the shared ImageLoader.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.convenientbanner.CBPageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommodityDetailHolderView implements CBPageAdapter.Holder<String>{
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View v = View.inflate(context, R.layout.recipe_banner_item, null);
        imageView = (ImageView) v.findViewById(R.id.recipe_banner_img);
        return v;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView to have run first, since imageView is only set there.
        ImageLoader.getInstance().displayImage(data ,imageView);
    }
}
