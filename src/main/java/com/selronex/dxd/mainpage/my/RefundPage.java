/*
 * Builds the refund request for one order item. It reads the stored refund record, loads the
 * refund reasons from the server as radio buttons and collects photo paths from the picker into
 * mDataList. On submit it uploads the photos in order and then sends the refund with their URLs.
 * The host activity must forward activity results through onResult, or picked photos never arrive.
 * The submit button stays disabled from a submit until an upload fails or the refund request
 * answers, so a second tap cannot start a parallel upload chain.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.RefundBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.TakePhotoPopupWindows;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.util.IMediaCallback;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.MediaComponent;
import com.selronex.dxd.util.OssModule;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.GetRefundKindParameters;
import com.selronex.dxd.util.http.requestobj.RefundParameters;
import com.selronex.dxd.util.http.resultobj.GetRefundKindResultInfo;
import com.selronex.dxd.util.http.resultobj.RefundKindsEntity;
import com.selronex.dxd.util.http.resultobj.RefundResultInfo;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;

/**
 * Refund request for the order item stored by MyOrderDetailPage (pm RefundBean): a reason from
 * the server's refund kinds, a remark and up to Config.MAX_REFUND_IMAGE_SIZE photos. The photos
 * are uploaded to OSS one after another before the refund is sent.
 */
public class RefundPage extends BaseFragment {
    private static final String TAG = "RefundPage";

    private TextView money;
    private RadioGroup kindGroup;
    private EditText remark;
    private GridView images;
    private View submit;

    private RefundBean refundBean;
    /**
     * Reasons from the last successful answer. Button id i + 1 maps to kinds.get(i), so this list
     * must stay the one the buttons were built from.
     */
    private ArrayList<RefundKindsEntity> kinds = new ArrayList<>();
    /**
     * Local paths of the chosen photos, in upload order. Only addImages adds to it, and it caps
     * the size at Config.MAX_REFUND_IMAGE_SIZE. The grid's add cell sits at index size().
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    private RefundImageAdapter mAdapter;
    /** Set when the picker opens; the host activity hands its results over through onResult. */
    private MediaComponent mediaComponent;

    /**
     * Views are bound first because initEvent sets listeners on them. initContent runs last
     * because it writes into money and its request fills kindGroup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund, container, false);
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.refund_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        money = (TextView) view.findViewById(R.id.refund_money);
        kindGroup = (RadioGroup) view.findViewById(R.id.refund_kinds);
        remark = (EditText) view.findViewById(R.id.refund_remark);
        images = (GridView) view.findViewById(R.id.refund_images);
        submit = view.findViewById(R.id.refund_submit);
        // The adapter shares mDataList, so addImages only changes the list and notifies the
        // adapter.
        mAdapter = new RefundImageAdapter(mActivity, mDataList);
        images.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell, after the last photo, opens the picker.
                if (position != mDataList.size()) {
                    return;
                }
                // A new component is made on each opening, and onResult forwards only to the
                // latest one.
                mediaComponent = new MediaComponent(getActivity());
                mediaComponent.setCallBack(new IMediaCallback() {
                    @Override public void takePhotoResult(String path, String fileName) {
                        addImages(path + File.separator + fileName);
                    }
                    @Override public void getPhotoResult(String path, String fileName) {
                        addImages(path + File.separator + fileName);
                    }
                    @Override public void getMultiPhotoResult(ArrayList<String> fileList) {
                        addImages(fileList.toArray(new String[fileList.size()]));
                    }
                    @Override public void getRecordResult(String path, String fileName) {}
                    @Override public void onRecordComplete(String path, String fileName) {}
                });
                // The last argument is how many photos may still be picked. If the limit were 3
                // with 1 photo chosen, the picker would be offered 2.
                new TakePhotoPopupWindows(getActivity(), view, mediaComponent,
                        Config.MAX_REFUND_IMAGE_SIZE - mDataList.size());
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: no stored order item, then no reason chosen.
                // getCheckedRadioButtonId gives -1 when no button is checked.
                if (refundBean == null) {
                    ToastUtil.longTimeTextToast("申请退款-无订单信息");
                } else if (kindGroup.getCheckedRadioButtonId() == -1) {
                    ToastUtil.longTimeTextToast("请选择退款原因");
                } else {
                    // The button is disabled before the chain starts and enabled again when an
                    // upload fails or the refund request answers.
                    submit.setEnabled(false);
                    // The chain starts at photo 0 with an empty URL array. With no photos it sends
                    // the refund at once.
                    uploadImage(0, new JSONArray());
                }
            }
        });
    }

    @Override
    public void initContent() {
        // The record is a JSON string from preferences. If it yields null, the amount stays blank
        // and submit only shows a toast.
        refundBean = JsonUtil.jsonToBean(pm.getCurrentRefund(), RefundBean.class);
        if (refundBean != null) {
            money.setText(String.format("%s元", CommonMethod.prasePrice(refundBean.getMoney())));
        }
        // The reasons are fetched even when there is no refund record.
        requestGetRefundKind();
    }

    /** Called by RefundActivity with every activity result, so the picker gets its photos. */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // mediaComponent is null until the add cell is first tapped, and results arriving before
        // that are dropped.
        if (mediaComponent != null) {
            mediaComponent.onCallBack(requestCode, resultCode, data);
        }
    }

    private void addImages(final String... paths) {
        // The list and adapter are changed on the UI thread, whatever thread the picker callback
        // runs on.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (String path : paths) {
                    // Paths past the limit are dropped silently. With room for 2 and 3 picked, the
                    // third is ignored.
                    if (mDataList.size() < Config.MAX_REFUND_IMAGE_SIZE) {
                        mDataList.add(path);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestGetRefundKind() {
        HttpInterfaces.requestGetRefundKind(new GetRefundKindParameters(), new BaseJsonHttpResponseHandler<GetRefundKindResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetRefundKindResultInfo response) {
                // response is null when the body did not map to a result. kindGroup is checked
                // because the callback can come after the view is gone.
                if (response == null || kindGroup == null) {
                    return;
                }
                // A return value of 1 means success. The buttons are rebuilt from scratch, so a
                // repeated load replaces them rather than appending.
                if (response.getReturnValue() == 1 && response.getResult() != null) {
                    kinds = response.getResult();
                    kindGroup.removeAllViews();
                    for (int i = 0; i < kinds.size(); i++) {
                        RadioButton button = new RadioButton(mActivity);
                        // The index + 1 is the button id, so it can be mapped back to its kind.
                        button.setId(i + 1);
                        button.setText(kinds.get(i).getName());
                        kindGroup.addView(button);
                    }
                } else {
                    ToastUtil.longTimeTextToast("获取退款原因-服务器异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GetRefundKindResultInfo errorResponse) {
                ToastUtil.longTimeTextToast("获取退款原因-数据异常");
            }

            @Override
            protected GetRefundKindResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestGetRefundKind " + rawJsonData);
                // Failure bodies are not parsed, so onFailure gets a null errorResponse.
                return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, GetRefundKindResultInfo.class);
            }
        });
    }

    /**
     * Uploads photo index and then the next; after the last one the refund is sent with the
     * collected URLs. A failed upload stops here and lets the user try again.
     */
    private void uploadImage(final int index, final JSONArray urls) {
        // This is the end of the chain, reached after the last photo or straight away at index 0
        // with an empty list.
        if (index == mDataList.size()) {
            requestRefund(urls);
            return;
        }
        // The stored path is split into folder and file name for the upload, and ".jpg" is passed
        // for every photo.
        File file = new File(mDataList.get(index));
        OssModule.getInstance().uploadPhoto(file.getParent(), file.getName(), ".jpg", new SaveCallback() {
            @Override
            public void onSuccess(String url) {
                // URLs are appended in upload order, so urls matches the order of mDataList. The
                // next upload starts only from this success callback.
                urls.put(url);
                uploadImage(index + 1, urls);
            }

            @Override
            public void onProgress(String url, int byteCount, int totalSize) {
            }

            @Override
            public void onFailure(String url, OSSException ossException) {
                // The URLs already uploaded are discarded here, and the next submit starts over
                // from photo 0.
                if (submit != null) {
                    submit.setEnabled(true);
                }
                ToastUtil.longTimeTextToast("申请退款-图片上传失败");
            }
        });
    }

    private void requestRefund(JSONArray urls) {
        RefundParameters parameters = new RefundParameters(pm.getUserID(), refundBean.getOrderId(), refundBean.getCommodityId());
        // The checked button id minus 1 is the index into kinds. The third reason has id 3 and
        // maps to kinds.get(2).
        parameters.setKindId(kinds.get(kindGroup.getCheckedRadioButtonId() - 1).getId());
        parameters.setRemark(remark.getText().toString().trim());
        parameters.setImages(urls);
        // The amount comes from the stored record, not from the screen.
        parameters.setMoney(refundBean.getMoney());
        HttpInterfaces.requestRefund(parameters, new BaseJsonHttpResponseHandler<RefundResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RefundResultInfo response) {
                // The button is enabled before the null check, so it comes back even when the
                // answer cannot be parsed.
                if (submit != null) {
                    submit.setEnabled(true);
                }
                if (response == null) {
                    return;
                }
                // Codes 1, 2 and 6 have their own messages, and any other code is reported as a
                // server error.
                switch (response.getReturnValue()) {
                    case 1:
                        ToastUtil.longTimeTextToast("申请退款-成功");
                        // The fragment may have been detached while the request ran, and then
                        // getActivity() returns null.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;
                    case 2:
                        ToastUtil.longTimeTextToast("申请退款-参数异常");
                        break;
                    case 6:
                        ToastUtil.longTimeTextToast("申请退款-验证错误");
                        break;
                    default:
                        ToastUtil.longTimeTextToast("申请退款-服务器异常");
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, RefundResultInfo errorResponse) {
                if (submit != null) {
                    submit.setEnabled(true);
                }
                ToastUtil.longTimeTextToast("申请退款-数据异常");
            }

            @Override
            protected RefundResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                LogUtils.d(TAG, " requestRefund " + rawJsonData);
                return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, RefundResultInfo.class);
            }
        });
    }

    /**
     * The no-argument initView, initDataSet and initHandler do nothing. Setup runs through
     * initView(View), initEvent and initContent from onCreateView.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initDataSet() {
    }

    @Override
    public void initHandler() {
    }

    /**
     * The page start here is paired with the page end in onPause, so the page's time is counted
     * only while it is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("申请退款");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("申请退款");
        MobclickAgent.onPause(getActivity());
    }
}
