/*
 * A screen fragment where the user picks a coupon for the current order and confirms it. It
 * fetches the user's unexpired coupons, restores the previously stored choice by marking the
 * matching entity selected, and hands the list to CouponAdapter. The adapter's callback keeps
 * hbBean and the summary text in step with the selection. The confirm button writes hbBean as JSON
 * into PreferenceManager, or an empty string for no coupon, and then closes the activity.
 */
package com.selronex.dxd.mainpage.cart;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.HbBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetCashHbUnexpiredListParameters;
import com.selronex.dxd.util.http.resultobj.GetCashHbUnexpiredListResultInfo;
import com.selronex.dxd.util.http.resultobj.SubHbsEntity;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

public class CouponPage extends BaseFragment {
    private static final String TAG = "CouponPage";

    @Bind(R.id.coupon_list_recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.coupon_list_buttomview)
    FrameLayout buttomview;
    @Bind(R.id.coupon_list_couponinfo)
    TextView couponinfo;
    @Bind(R.id.coupon_list_sure)
    TextView sure;
    @Bind(R.id.coupon_list_noinfo)
    FrameLayout noinfo;

    /**
     * Holds id -1 after the user clears the choice. Otherwise it holds the chosen coupon's id and
     * amount as reported by the adapter.
     */
    private HbBean hbBean;//意思是最终被选中的红包
    private CouponAdapter mCouponAdapter;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created on attach so that it exists before onCreateView, where requestGetCouponList
        // installs it in the list.
        mCouponAdapter = new CouponAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before initView and initContent, because both use the bound fields.
        View view = inflater.inflate(R.layout.coupon_list, null);
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View view) {

        // The left icon closes the activity without saving anything. The right text calls go().
        initCommonBar(view)
                .CommonBar_CT_LISRC_RT_ColorRT("使用优惠券", R.drawable.back_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                }, "使用说明", R.color.black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        go();
                    }
                });

    }

    @Override
    public void initView() {

    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initContent() {
        requestGetCouponList(recyclerView);
        hbBean = new HbBean();
        // Every id other than -1 comes from a coupon's subCashHbId. Both branches store the id and
        // price, so the confirm button can tell the cases apart by id alone.
        mCouponAdapter.setCallback(new CouponAdapter.ICouponChecked() {
            @Override
            public void couponChoosed(int id, int Price) {
                if (id == -1) {
                    //不使用红包
                    couponinfo.setText("");
                    hbBean.setId(id);
                    hbBean.setCount(Price);
                } else {
                    couponinfo.setText(String.format("使用%s元支付红包", CommonMethod.prasePrice(Price)));
                    hbBean.setId(id);
                    hbBean.setCount(Price);
                }
            }
        });


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id -1 stores an empty discount, so the next load preselects nothing. Any other
                // id is saved as JSON, which requestGetCouponList reads back to preselect that
                // coupon.
                if (hbBean.getId() == -1) {
                    //不使用红包
                    pm.setCurrentDiscount("");
                } else {
                    //使用红包
                    pm.setCurrentDiscount(JsonUtil.objectToJson(hbBean));
                }
                getActivity().finish();
            }
        });
    }


    public void requestGetCouponList(RecyclerView mView) {
        // The layout manager and adapter are installed only on the first call, so later calls just
        // reload the data.
        if (mView.getAdapter() == null) {
            LinearLayoutManager mgr = new LinearLayoutManager(mActivity);
            mgr.setOrientation(LinearLayoutManager.VERTICAL);
            mView.setLayoutManager(mgr);
            mView.setHasFixedSize(true);
            mView.setAdapter(mCouponAdapter);
        }
        // Clearing and refreshing first removes the old rows before the new list arrives.
        mCouponAdapter.getData().clear();
        mCouponAdapter.notifyDataSetChanged();
        HttpInterfaces
                .requestGetCashHbUnexpiredList(new GetCashHbUnexpiredListParameters(PreferenceManager.getInstance().getUserID()),
                        new BaseJsonHttpResponseHandler<GetCashHbUnexpiredListResultInfo>() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  String rawJsonResponse, GetCashHbUnexpiredListResultInfo response) {
                                if (response != null) {
                                    // Return value 1 fills the list, 2, 3 and 6 show error toasts,
                                    // and 4 shows the empty view. Any other value changes nothing.
                                    switch (response.getReturnValue()) {
                                        case 1:
                                            LogUtils.d(TAG, response.toString());
                                            if (recyclerView != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                            }
                                            buttomview.setVisibility(View.VISIBLE);
                                            noinfo.setVisibility(View.GONE);
                                            mCouponAdapter.getData().clear();
                                            List<SubHbsEntity> subHbs = response.getSubHbs();
                                            // Reads the stored choice and marks the first coupon
                                            // with the same id as selected. When the adapter binds
                                            // that row, it reports the coupon to the callback,
                                            // which fills hbBean and the summary text.
                                            HbBean hb = JsonUtil.jsonToBean(pm.getCurrentDiscount(), HbBean.class);
                                            if (hb != null) {
                                                for (SubHbsEntity entity : subHbs) {
                                                    if (entity.getSubCashHbId() == hb.getId()) {
                                                        entity.setIsSelected(true);
                                                        break;
                                                    }
                                                }
                                            }
                                            mCouponAdapter.getData().addAll(subHbs);
                                            mCouponAdapter.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            ToastUtil.longTimeTextToast("获取优惠券列表-参数错误");
                                            break;
                                        case 3:
                                            ToastUtil.longTimeTextToast("获取优惠券列表-服务器异常");
                                            break;
                                        case 6:
                                            ToastUtil.longTimeTextToast("获取优惠券列表-验证错误");
                                            break;
                                        // Shows the empty view in place of the list and the bottom
                                        // bar.
                                        case 4:
                                            //没有优惠券
                                            recyclerView.setVisibility(View.GONE);
                                            buttomview.setVisibility(View.GONE);
                                            noinfo.setVisibility(View.VISIBLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  Throwable throwable, String rawJsonData,
                                                  GetCashHbUnexpiredListResultInfo errorResponse) {
                                // The list stays empty here because it was cleared before the
                                // request.
                                ToastUtil.longTimeTextToast("获取优惠券列表-服务器出错了");
                            }


                            @Override
                            protected GetCashHbUnexpiredListResultInfo parseResponse(
                                    String rawJsonData, boolean isFailure) throws Throwable {
                                LogUtils.d(TAG, " requestGetCouponList " + rawJsonData);
                                // On failure no body is parsed and null is passed on. Otherwise
                                // the JSON becomes the result object that onSuccess checks for
                                // null.
                                return isFailure ? null : JsonUtil.jsonToBean(
                                        rawJsonData, GetCashHbUnexpiredListResultInfo.class);
                            }

                        });

    }

    /**
     * Reuses transitionFragmentEvent, setting type 40 before posting it on eventBus.
     */
    private void go() {
        transitionFragmentEvent.setType(40);
        eventBus.post(transitionFragmentEvent);
    }
}
