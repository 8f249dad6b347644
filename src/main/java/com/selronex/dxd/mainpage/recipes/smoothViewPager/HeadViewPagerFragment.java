/*
 * Shows one banner image, cropped to fill its page, from the "Url" argument.
 */
package com.selronex.dxd.mainpage.recipes.smoothViewPager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selronex.dxd.util.OssModule;

/**
 * One banner picture of HeadViewPagerAdapter. Its "Url" argument is an OSS object name, or a
 * full http URL.
 */
public class HeadViewPagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String name = getArguments().getString("Url");
        if (name != null && name.length() != 0) {
            // Names starting with "http" are used as they are, and any other name is turned into a
            // URL by OssModule. A null or empty name leaves the image blank.
            String url = name.startsWith("http") ? name : OssModule.getInstance().getFileUrl(name);
            ImageLoader.getInstance().displayImage(url, image);
        }
        return image;
    }
}
