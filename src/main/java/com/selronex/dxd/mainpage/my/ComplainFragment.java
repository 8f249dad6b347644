/*
 * Collects complaint or advice text, checks that it is not blank after trimming, and sends it with
 * pm.getUserID() through HttpInterfaces.requestAdvice. The send button stays disabled while the
 * request is pending and is enabled again in both onSuccess and onFailure, so extra taps cannot
 * start a second submission. The reply's return value decides the toast, and only value 1 closes
 * the host activity. Resume and pause report the page to the analytics SDK.
 */
package com.selronex.dxd.mainpage.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.AdviceParameters;
import com.selronex.dxd.util.http.resultobj.AdviceResultInfo;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * Complaints and advice: sends the typed text for the logged-in user and closes on success.
 */
public class ComplainFragment extends BaseFragment {
    /**
     * Log tag for the raw server response.
     */
    private static final String TAG = "ComplainFragment";

    private EditText content;
    private View send;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complain, container, false);
        // initView must run before initEvent, which needs the send button it finds.
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.complain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        content = (EditText) view.findViewById(R.id.complain_content);
        send = view.findViewById(R.id.complain_send);
    }

    @Override
    public void initEvent() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces or newlines counts as empty and
                // shows the prompt toast instead of sending. For example, "  hi " is sent as "hi".
                String text = content.getText().toString().trim();
                if (text.length() == 0) {
                    ToastUtil.longTimeTextToast("请输入投诉或建议内容");
                } else {
                    requestAdvice(text);
                }
            }
        });
    }

    /**
     * Precondition: text is already trimmed and non-empty, which the click listener checks.
     */
    private void requestAdvice(String text) {
        // The button is disabled before the request so repeated taps do nothing while it is in
        // flight; both onSuccess and onFailure re-enable it.
        send.setEnabled(false);
        HttpInterfaces.requestAdvice(new AdviceParameters(pm.getUserID(), text), new BaseJsonHttpResponseHandler<AdviceResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AdviceResultInfo response) {
                send.setEnabled(true);
                // A null parsed reply re-enables sending and shows no toast.
                if (response == null) {
                    return;
                }
                // Value 1 is success, 2 and 6 get their own error toasts, and any other value,
                // such as 3, falls to the general server-error toast. On every non-1 value the
                // text stays in the box for a retry.
                switch (response.getReturnValue()) {
                    case 1:
                        ToastUtil.longTimeTextToast("提交成功，感谢您的反馈");
                        // getActivity() is null if the fragment was detached before the reply
                        // arrived, and then there is nothing to finish.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;
                    case 2:
                        ToastUtil.longTimeTextToast("投诉建议-参数异常");
                        break;
                    case 6:
                        ToastUtil.longTimeTextToast("投诉建议-验证错误");
                        break;
                    default:
                        ToastUtil.longTimeTextToast("投诉建议-服务器异常");
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AdviceResultInfo errorResponse) {
                // On failure the typed text is kept so the user can send it again.
                send.setEnabled(true);
                ToastUtil.longTimeTextToast("投诉建议-数据异常");
            }

            @Override
            protected AdviceResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestAdvice " + rawJsonData);
                // On failure parsing is skipped and null goes to onFailure as errorResponse, which
                // onFailure does not read.
                return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, AdviceResultInfo.class);
            }
        });
    }

    @Override
    public void initContent() {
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
        MobclickAgent.onPageStart("投诉建议");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("投诉建议");
        MobclickAgent.onPause(getActivity());
    }
}
