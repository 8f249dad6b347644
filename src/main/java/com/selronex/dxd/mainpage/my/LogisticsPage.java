/*
 * Shows the shipping progress of the order whose id the preference manager holds as current.
 * Building the view creates the list adapter and, when that id is not empty, starts a chain of
 * three requests: the order's logistics record gives the carrier name and tracking number, the
 * number is looked up to get a carrier code, and code plus number fetch the tracking steps that
 * fill the list and the status line. Each step is issued only from the previous step's success
 * callback, so a failure or unexpected answer stops the chain there.
 */
package com.selronex.dxd.mainpage.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.NoScrollListView;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetLogisticCompanyParameters;
import com.selronex.dxd.util.http.requestobj.GetLogisticDetailInfoParameters;
import com.selronex.dxd.util.http.requestobj.GetLogisticInfoParameters;
import com.selronex.dxd.util.http.resultobj.GetLogisticCompanyResultInfo;
import com.selronex.dxd.util.http.resultobj.GetLogisticDetailInfoResultInfo;
import com.selronex.dxd.util.http.resultobj.GetLogisticInfoResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONArray;

public class LogisticsPage extends BaseFragment {

    private static final String TAG = "LogisticsPage";

    @Bind(R.id.logistics_layout_img_logistics_listview)
    NoScrollListView logisticsListview;
    @Bind(R.id.logistics_layout_logistics_name)
    TextView companyName;
    @Bind(R.id.logistics_layout_logistics_id)
    TextView postId;
    @Bind(R.id.logistics_layout_logistics_status)
    TextView status;
    
    private MainPageForthPageController controller;
    private LogisticsAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound before initView, because initView reads
        // logisticsListview through the bound field.
        View view  = inflater.inflate(R.layout.logistics_layout, null);
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }
    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);

        
    }
    @Override
    public void initView() {
    }
    @Override
    public void initView(View view) {
        initCommonBar(view).CommonBar_CT_LISRC("物流信息", R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	finish();
            }
        });
        
        // The adapter must exist before the request starts, since the last request's success
        // callback writes into mAdapter's data list.
        mAdapter = new LogisticsAdapter(mActivity);
        logisticsListview.setAdapter(mAdapter);
        
        // An empty current order id means there is nothing to look up, so no request is sent and
        // the page stays blank.
        if (!"".equals(pm.getCurrentOrderId())) {
        	requestGetLogisticInfo();
		}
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
    
    /**
     * First request of the chain, keyed by the current order id. Return value 1 fills the carrier
     * name and tracking number and passes that number on; values 2, 3 and 6 each show a toast
     * naming the error kind; any other value, or a null parsed body, does nothing.
     */
    public void requestGetLogisticInfo() {
		HttpInterfaces.requestGetLogisticInfo(new GetLogisticInfoParameters(pm
				.getCurrentOrderId()), new BaseJsonHttpResponseHandler<GetLogisticInfoResultInfo>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, GetLogisticInfoResultInfo response) {
				if (response != null) {
					switch (response.getReturnValue()) {
					case 1:
						LogUtils.d(TAG, response.toString());
						companyName.setText(response.getCompany());
						postId.setText(response.getNumber());
						requestGetLogisticCompany(response.getNumber());
						break;
					case 2:
						ToastUtil.longTimeTextToast("获取物流详情-参数错误");
						break;
					case 3:
						ToastUtil.longTimeTextToast("获取物流详情-服务器异常");
						break;
					case 6:
						ToastUtil.longTimeTextToast("获取物流详情-验证错误");
						break;
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					GetLogisticInfoResultInfo errorResponse) {
				ToastUtil.longTimeTextToast("获取物流详情-服务器出错了");
			}

			@Override
			protected GetLogisticInfoResultInfo parseResponse(
					String rawJsonData, boolean isFailure) throws Throwable {
				// The raw body is logged, then turned into the result bean; a failed response
				// yields null, so onFailure gets no parsed body and only shows a fixed toast.
				LogUtils.d(TAG, " requestGetLogisticInfo " + rawJsonData);
				return isFailure ? null : (GetLogisticInfoResultInfo) JsonUtil
						.jsonToBean(rawJsonData, GetLogisticInfoResultInfo.class);
			}
		});
	}
	
    /**
     * Second step, turning the tracking number into a carrier code. code is final because the
     * success callback passes it on, together with that carrier code, to
     * requestGetLogisticDetailInfo.
     */
    public void requestGetLogisticCompany(final String code) {
		HttpInterfaces.requestGetLogisticCompany(
				new GetLogisticCompanyParameters(code),
				new BaseJsonHttpResponseHandler<GetLogisticCompanyResultInfo>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse,
							GetLogisticCompanyResultInfo response) {
						if (response != null) {
							requestGetLogisticDetailInfo(response.getComCode(), code);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							GetLogisticCompanyResultInfo errorResponse) {
						ToastUtil.longTimeTextToast("获取物流公司-服务器出错了");
					}

					@Override
					protected GetLogisticCompanyResultInfo parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable {
						LogUtils.d(TAG, " requestGetLogisticCompany " + rawJsonData);
						GetLogisticCompanyResultInfo logisticCompanyResultInfo = null;
						if (!isFailure) {
							// The body is a JSON array and only its first element is read: a body
							// with two candidate carriers yields the first one, and an empty array
							// yields null, which the success callback skips without any message.
							JSONArray ja = new JSONArray(rawJsonData);
							if(ja.length() != 0){
								logisticCompanyResultInfo = (GetLogisticCompanyResultInfo) JsonUtil
										.jsonToBean(ja.get(0).toString(),
												GetLogisticCompanyResultInfo.class);
							}
						}
						return logisticCompanyResultInfo;
					}
				});
	}
	/**
	 * Last step of the chain: type is the carrier code and postId the tracking number.
	 */
	public void requestGetLogisticDetailInfo(final String type, String postId) {
		HttpInterfaces.requestGetLogisticDetailInfo(
				new GetLogisticDetailInfoParameters(type, postId),
				new BaseJsonHttpResponseHandler<GetLogisticDetailInfoResultInfo>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse,
							GetLogisticDetailInfoResultInfo response) {
						// A response without a data list leaves both the list and the status line
						// as they were.
						if (response != null && response.getData() != null) {
							// Clearing then adding replaces the old steps instead of appending to
							// them, and notifyDataSetChanged makes the list redraw with the new
							// ones.
							mAdapter.getData().clear();
							mAdapter.getData().addAll(response.getData());
							mAdapter.notifyDataSetChanged();
							
							if(response.getState() != null){
								String temp = "物流状态:";
								// state arrives as a string and is parsed to pick a label; for
								// example "3" gives the text 物流状态:签收, while a number outside 0 to
								// 6 leaves the status line unchanged.
								switch (Integer.parseInt(response.getState())) {
								case 0:
									status.setText(temp+"在途");
									break;
								case 1:
									status.setText(temp+"揽件");
									break;
								case 2:
									status.setText(temp+"疑难");
									break;
								case 3:
									status.setText(temp+"签收");
									break;
								case 4:
									status.setText(temp+"退签");
									break;
								case 5:
									status.setText(temp+"派件");
									break;
								case 6:
									status.setText(temp+"退回");
									break;
								}
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,Throwable throwable, String rawJsonData,GetLogisticDetailInfoResultInfo errorResponse) {
						ToastUtil.longTimeTextToast("获取物流详情-服务器出错了");
					}

					@Override
					protected GetLogisticDetailInfoResultInfo parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable {
						LogUtils.d(TAG, " requestGetLogisticDetailInfo " + rawJsonData);
						return isFailure ? null : (GetLogisticDetailInfoResultInfo) JsonUtil
										.jsonToBean(rawJsonData,GetLogisticDetailInfoResultInfo.class);
					}
				});
	}

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so the analytics
        // library pairs them into one visit.
        MobclickAgent.onPageStart("物流");  //统计页面
        MobclickAgent.onResume(getActivity());          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("物流");
        MobclickAgent.onPause(getActivity());
    }

}
