/*
 * Builds the first-run guide. It inflates the layout, finds the pager, and then fills that pager
 * with three inflated guide layouts through GuidePageAdapter. The adapter also gets the transition
 * event and bus inherited from BaseFragment, which are posted from the last page. Resume and pause
 * report the page to the analytics SDK.
 */
package com.selronex.dxd.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen first-run guide: the three guide pages; the last one leads to the main page.
 */
public class Guidepage extends BaseFragment {

    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_guidepage, container, false);
        // initView must run before initContent, which sets the adapter on the pager found here.
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initView(View view) {
        pager = (ViewPager) view.findViewById(R.id.guidepage_pager);
    }

    @Override
    public void initContent() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        List<View> views = new ArrayList<View>();
        // The pages are inflated with no parent, and the pager adds them later. The order of these
        // adds is the page order, and the last entry is the one that leads on.
        views.add(inflater.inflate(R.layout.guide_page_one, null));
        views.add(inflater.inflate(R.layout.guide_page_two, null));
        views.add(inflater.inflate(R.layout.guide_page_three, null));
        pager.setAdapter(new GuidePageAdapter(views, mActivity, transitionFragmentEvent, eventBus));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDataSet() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name sent here must match the one ended in onPause so the analytics can pair
        // them.
        MobclickAgent.onPageStart("引导页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("引导页");
        MobclickAgent.onPause(getActivity());
    }
}
