/*
 * Builds one HeadViewPagerFragment per ImageEntity. Each fragment gets the entity's object name as
 * its "Url" argument, and the entity's subject becomes the page title. The constructor that takes
 * only a FragmentManager leaves images unset. Every other method reads images, so it has to be
 * assigned before the pager uses this adapter.
 */
package com.selronex.dxd.mainpage.recipes.smoothViewPager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selronex.dxd.util.http.resultobj.ImageEntity;

import java.util.ArrayList;

public class HeadViewPagerAdapter extends FragmentPagerAdapter{

    ArrayList<ImageEntity> images;

    public HeadViewPagerAdapter(FragmentManager fm, ArrayList<ImageEntity> images) {
        super(fm);
        this.images = images;
    }

    public HeadViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return images.get(position).getSubject();
    }

    /**
     * The superclass calls this only when it has no fragment for the position yet. The new
     * fragment reads its data from the arguments Bundle.
     */
    @Override
    public Fragment getItem(int num) {
        HeadViewPagerFragment f1 = new HeadViewPagerFragment();

        Bundle data1 = new Bundle();
        data1.putString("Url",images.get(num).getObjectName());
        f1.setArguments(data1);

        return f1;
    }

    @Override
    public int getCount() {
        return images.size();
    }

}
