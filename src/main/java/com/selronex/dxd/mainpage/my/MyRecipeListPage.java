/*
 * Fragment showing the user's collected recipes in a staggered grid with pull-to-refresh and
 * load-more. onCreateView inflates the layout, binds the three views, sets up the title bar and
 * listeners, then creates a MainPageForthPageController and requests the first page. Every load
 * goes through that controller, which receives the grid, the refresh layout and the empty text
 * view each time; the first load and pull-to-refresh pass true, and load-more passes false.
 * onResume and onPause report the page to MobclickAgent.
 */
package com.selronex.dxd.mainpage.my;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.nView.LoadMoreStaggeredGridView;
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.umeng.analytics.MobclickAgent;

public class MyRecipeListPage extends BaseFragment {
    @Bind(R.id.grid_view)
    LoadMoreStaggeredGridView gridView;
    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Bind(R.id.empty)
    TextView empty;

    private MainPageForthPageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myrecipe_list, null);
        ButterKnife.bind(this, view);
        // initView runs before initContent creates the controller; this works because the
        // listeners read controller only when they fire.
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
        controller.requestGetMyRecipeList(gridView, swipeRefreshLayout, empty, true);
    }


    @Override
    public void initHandler() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * The no-argument hooks are left empty; setup happens in initView(View), which receives the
     * inflated root.
     */
    @Override
    public void initView() {

    }

    //umeng
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls are paired in onResume and onPause so the reported page time
        // covers only the visible period.
        MobclickAgent.onPageStart("我的收藏");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的收藏");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void initView(final View view) {
        initCommonBar(view).CommonBar_CT_LISRC(getString(R.string.myrecipe_list_title),
                R.drawable.back_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // A transparent cache color and selector remove the default highlight on pressed grid
        // items.
        gridView.setCacheColorHint(0);
        gridView.setSelector(new ColorDrawable(0));

        swipeRefreshLayout.setRefreshDrawable(new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                controller.requestGetMyRecipeList(gridView, swipeRefreshLayout, empty, true);
            }
        });
        gridView.setLoadMoreEnable(true);
        gridView.setListener(new LoadMoreStaggeredGridView.LoadDataListener() {

            @Override
            public void loadData() {
                // Called by the grid when it wants more items; passes false where the first load
                // and refresh pass true.
                controller.requestGetMyRecipeList(gridView, swipeRefreshLayout, empty, false);

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs after the view is destroyed so the fields stop holding the old views.
        ButterKnife.unbind(this);
    }
}
