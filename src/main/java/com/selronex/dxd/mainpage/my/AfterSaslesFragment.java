/*
 * Asks the server for the after-sales phone number as soon as the view is built. A good reply
 * stores the number in servicePhone and shows it in the phone view, and a tap on that view opens
 * the dialer with it. The request goes through HttpInterfaces with a handler whose parseResponse
 * turns the raw JSON into GetServicePhoneResultInfo, and onSuccess or onFailure then acts on that
 * object. Until a reply with return value 1 arrives, servicePhone stays null and taps do nothing.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetServicePhoneParameters;
import com.selronex.dxd.util.http.resultobj.GetServicePhoneResultInfo;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * After-sales service: shows the service phone number from the server; tapping it opens the
 * dialer with the number filled in.
 */
public class AfterSaslesFragment extends BaseFragment {
    /**
     * Log tag for the raw server response.
     */
    private static final String TAG = "AfterSaslesFragment";

    private TextView phone;
    /**
     * Set only by a successful reply and read by the phone click listener.
     */
    private String servicePhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_after_sasles, container, false);
        // initView must run before initEvent, which attaches the tap listener to the phone view
        // found there.
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.after_sasles_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        phone = (TextView) view.findViewById(R.id.after_sasles_phone);
    }

    @Override
    public void initEvent() {
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to dial until the number has arrived.
                if (servicePhone != null && servicePhone.length() != 0) {
                    // ACTION_DIAL only fills in the dialer and the user still places the call. For
                    // example, the number 4001234567 becomes the URI tel:4001234567.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
                }
            }
        });
    }

    @Override
    public void initContent() {
        HttpInterfaces.requestGetServicePhone(new GetServicePhoneParameters(), new BaseJsonHttpResponseHandler<GetServicePhoneResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetServicePhoneResultInfo response) {
                // The reply arrives asynchronously, so both the parsed object and the view are
                // checked. A null for either leaves everything as it was.
                if (response == null || phone == null) {
                    return;
                }
                // Only return value 1 counts as success. Any other value shows the server-error
                // toast and leaves servicePhone unset, so taps stay inert.
                if (response.getReturnValue() == 1) {
                    servicePhone = response.getPhone();
                    phone.setText(servicePhone);
                } else {
                    ToastUtil.longTimeTextToast("获取客服电话-服务器异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetServicePhoneResultInfo errorResponse) {
                // A failed request shows the data-error toast and changes neither the shown text
                // nor the stored number.
                ToastUtil.longTimeTextToast("获取客服电话-数据异常");
            }

            @Override
            protected GetServicePhoneResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Runs for both outcomes and logs the raw body first. On failure it skips parsing
                // and yields null, which reaches onFailure as errorResponse.
                LogUtils.d(TAG, " requestGetServicePhone " + rawJsonData);
                return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, GetServicePhoneResultInfo.class);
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
    public void initHandler() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one ended in onPause so the analytics can pair start
        // and end.
        MobclickAgent.onPageStart("售后服务");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("售后服务");
        MobclickAgent.onPause(getActivity());
    }
}
