/*
 * Fragment screen listing the user's orders, with a type filter, pull-to-refresh and load-more
 * paging. Every fetch goes through the controller's requestGetOrderList, which receives the list,
 * refresh layout and empty view along with a status code and a flag. The flag is true for a
 * refresh or a filter change and false for loading more. currentOrderType keeps the last chosen
 * code, so refresh and paging repeat it. The back icon and go() leave the screen by posting a type
 * 2 transition event.
 */
package com.selronex.dxd.mainpage.my;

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
import com.selronex.dxd.common.nView.LoadMoreListView;
import com.selronex.dxd.common.nView.MyRefreshDrawable;
import com.selronex.dxd.common.view.OrderTypeChooseWidget;
import com.umeng.analytics.MobclickAgent;

public class MyOrderPage extends BaseFragment {

    private View mView;
    @Bind(R.id.myorder_list_orderchoose)
    OrderTypeChooseWidget orderTYpeChoose;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.listView)
    LoadMoreListView listView;
    @Bind(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    /**
     * Created in initContent, which onCreateView runs after initEvent. A filter callback fired by
     * changeState in initContent therefore already finds the controller set.
     */
    private MainPageForthPageController controller;

    /**
     * Starts at 99, the same code the first filter option sends.
     */
    private int currentOrderType = 99;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myorder_list, null);
        ButterKnife.bind(this, mView);
        initView(mView);
        initEvent();
        initContent();
        // Detaches the view from any parent it still has, so the container it is returned to can
        // add it.
        ViewGroup p = (ViewGroup) mView.getParent();
        if (null != p) {
            p.removeView(mView);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
        // Restores the filter selection from the index kept in the preferences.
        orderTYpeChoose.changeState(pm.getOrderIndex());
        swipeRefreshLayout.setRefreshDrawable(new MyRefreshDrawable(getActivity(), swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true reloads from the start with the current filter. The load-more
                // listener below passes false to fetch further pages of the same filter.
                controller.requestGetOrderList(listView, swipeRefreshLayout, empty, currentOrderType, true);
            }
        });

        listView.setListener(new LoadMoreListView.LoadDataListener() {
            @Override
            public void loadData() {
                controller.requestGetOrderList(listView, swipeRefreshLayout, empty, currentOrderType, false);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initView(View view) {
        initCommonBar(view).CommonBar_CT_LISRC("我的订单", R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go();
            }
        });
    }


    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {
        orderTYpeChoose.setCallback(new OrderTypeChooseWidget.IOrderTypeChoosed() {
            @Override
            public void onOrderTypeChoosed(int type) {
                // Filter types 1 to 4 map to status codes 99, 30, 40 and 50, and each reloads from
                // the start. For example, choosing type 3 requests 40, and a later pull-to-refresh
                // repeats 40. Any other type changes nothing.
                switch (type) {
                    case 1:
                        controller.requestGetOrderList(listView, swipeRefreshLayout, empty, 99, true);
                        currentOrderType = 99;
                        break;
                    case 2:
                        controller.requestGetOrderList(listView, swipeRefreshLayout, empty, 30, true);
                        currentOrderType = 30;
                        break;
                    case 3:
                        controller.requestGetOrderList(listView, swipeRefreshLayout, empty, 40, true);
                        currentOrderType = 40;
                        break;
                    case 4:
                        controller.requestGetOrderList(listView, swipeRefreshLayout, empty, 50, true);
                        currentOrderType = 50;
                        break;
                }
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart and onResume here, onPageEnd and onPause in
        // onPause.
        MobclickAgent.onPageStart("我的订单"); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订单");
        MobclickAgent.onPause(getActivity());
    }


    /**
     * Reuses the event object and bus inherited from the base fragment, setting type 2 before
     * posting.
     */
    public void go() {
        transitionFragmentEvent.setType(2);
        eventBus.post(transitionFragmentEvent);
    }

    /**
     * Clears the bound view fields so the fragment drops its view references once the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
