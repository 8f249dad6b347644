/*
 * Shows the coupon list for the user ID stored in PreferenceManager in a RecyclerView, with an
 * empty-state label when nothing comes back. onAttach builds the adapter, and onCreateView binds
 * the views, sets up the title bar and calls initContent to start the request. The response
 * handler then refills the adapter and toggles the label. Title-bar buttons finish the hosting
 * activity or post a transition event on the inherited event bus. Analytics page tracking opens in
 * onResume and closes in onPause.
 */
package com.selronex.dxd.mainpage.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetCashHbListParameters;
import com.selronex.dxd.util.http.resultobj.GetCashHbListResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class MyCouponPage extends BaseFragment {

    private final static String TAG = "CouponPage";

    @Bind(R.id.my_coupon_list_recycleview)
    RecyclerView recyclerView;

    @Bind(R.id.empty)
    TextView empty;

    private MyCouponAdapter mCouponAdapter;

    @Override
    public void initHandler() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The adapter is created here, before onCreateView, so requestGetCashHbList can attach and
        // clear it on its first call.
        mCouponAdapter = new MyCouponAdapter(activity);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_coupon_list, null);
        // Binding has to run before initView and initContent, because initContent hands the bound
        // recyclerView to the request.
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void finish() {
        // getActivity is null once detached, so the activity is finished only while attached; the
        // base finish runs either way.
        if(getActivity()!=null){
            getActivity().finish();
        }
        super.finish();
    }

    @Override
    public void initView(View view) {
        initCommonBar(view).CommonBar_CT_LISRC_RT_ColorRT("优惠券列表", R.drawable.back_icon,
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "使用说明", R.color.black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go();
            }
        });
    }

    @Override
    public void initContent() {
        requestGetCashHbList(recyclerView);
    }

    /**
     * Posts the inherited transition event with type 24; go() sets the type on the same object, so
     * the posted type is whichever was set just before.
     */
    private void backFromCoupon() {
        transitionFragmentEvent.setType(24);
        eventBus.post(transitionFragmentEvent);
    }

    public void requestGetCashHbList(RecyclerView mView) {
        // Layout manager and adapter are attached only when the view has none yet, so repeat calls
        // reuse them.
        if (mView.getAdapter() == null) {
            LinearLayoutManager mgr = new LinearLayoutManager(mActivity);
            mgr.setOrientation(LinearLayoutManager.VERTICAL);
            mView.setLayoutManager(mgr);
            mView.setHasFixedSize(true);
            mView.setAdapter(mCouponAdapter);
        }
        // Clearing before the request keeps old coupons off screen while waiting; if the reply is
        // not code 1 the list stays empty.
        mCouponAdapter.getData().clear();
        mCouponAdapter.notifyDataSetChanged();
        final GetCashHbListParameters mParameters = new GetCashHbListParameters(
                PreferenceManager.getInstance().getUserID());
        HttpInterfaces.requestGetCashHbList(mParameters,
                new BaseJsonHttpResponseHandler<GetCashHbListResultInfo>() {

                    @Override
                    protected GetCashHbListResultInfo parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        LogUtils.d(TAG, " requestGetCashHbList " + rawJsonData);
                        // On the failure path no parsing is done and null is passed on.
                        return !isFailure ? (GetCashHbListResultInfo) JsonUtil.jsonToBean(rawJsonData, GetCashHbListResultInfo.class)
                                : null;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse, GetCashHbListResultInfo response) {
                        // A null result or a detached fragment ends handling, so no toast or view
                        // change happens once the fragment has left its activity.
                        if (response != null && getActivity()!=null) {
                            // Code 1 replaces the list with the returned coupons; codes 2, 3 and 6
                            // toast a message and leave the list as cleared before the request;
                            // any other code skips the switch.
                            switch (response.getReturnValue()) {
                                case 1: {
                                    mCouponAdapter.getData().clear();
                                    mCouponAdapter.getData().addAll(response.getSubHbs());
                                    mCouponAdapter.notifyDataSetChanged();
                                }
                                break;

                                case 2: {
                                    ToastUtil.longTimeTextToast("获取优惠券列表-参数错误");

                                }
                                break;
                                case 3: {
                                    ToastUtil.longTimeTextToast("获取优惠券列表-服务器异常");
                                }
                                break;
                                case 6: {
                                    ToastUtil.longTimeTextToast("获取优惠券列表-验证错误");
                                }
                                break;
                            }

                            // Example: code 1 with three coupons hides the label; code 2 leaves
                            // zero items and shows it. The null check on empty covers a reply
                            // arriving after onDestroyView has unbound it.
                            if (mCouponAdapter == null
                                    || mCouponAdapter.getData().isEmpty()) {
                                if (empty != null)
                                    empty.setVisibility(View.VISIBLE);
                            } else {
                                if (empty != null)
                                    empty.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, String rawJsonData,
                                          GetCashHbListResultInfo errorResponse) {
                        // Any transport or HTTP failure only toasts; the list remains as cleared.
                        ToastUtil.longTimeTextToast("获取优惠券列表-服务器出错了");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageEnd in onPause uses the same page name, which pairs the two analytics calls.
        MobclickAgent.onPageStart("我的优惠券"); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的优惠券");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Posts the inherited transition event with type 40; wired to the right-hand title-bar text.
     */
    private void go() {
        transitionFragmentEvent.setType(40);
        eventBus.post(transitionFragmentEvent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
