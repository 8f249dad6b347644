/*
 * Fragment that shows recipes for the current banner in a pullable list. onCreateView inflates the
 * layout, binds the views and sets up the title bar and refresh listener. It then creates the
 * controller, which loads the first page for the banner id held in preferences. Load-more asks the
 * same controller for more items, and both pull gestures are closed after a fixed delay.
 */
package com.selronex.dxd.mainpage.recipes;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.pullableview.PullToRefreshLayout;
import com.selronex.dxd.common.view.pullableview.PullableListView;

/**
 * 轮播图片详情
 */
public class BannerDetailPage extends BaseFragment {
    @Bind(R.id.banner_list_recycleview)
    PullableListView recyclerView;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refreshlayout;
    /**
     * Created in initContent and used by onLoadMore, so it is null until onCreateView has run.
     */
    private MainPageFirstPageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banner_list, null);
        // Binding must come before initView and initContent, which both use recyclerView and
        // refreshlayout.
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }


    @Override
    public void initView() {
    }

    @Override
    public void initContent() {
        controller = new MainPageFirstPageController(mActivity);
        // The first request passes true; load-more passes false for the same banner id.
        controller.requestGetImageInfo(recyclerView, pm.getCurrentBannerId(), true);
    }

    @Override
    public void initView(View view) {
        // The back icon's click closes this page through finish.
        initCommonBar(view).CommonBar_CT_LISRC("轮播详情", R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.canPullUp();
        refreshlayout.setOnRefreshListener(new MyListener());

    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * 上拉加载下拉刷新的处理
     */
    private class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 千万别忘了告诉控件刷新完毕了哦！
                    pullToRefreshLayout.refreshFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 2000);

        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            controller.requestGetImageInfo(recyclerView, pm.getCurrentBannerId(),false);
            // The finish call runs on a timer rather than on the request's result, so it fires
            // 2000 ms later whether or not the request has returned.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // 千万别忘了告诉控件加载完毕了哦！
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 2000);
        }

    }

}
