/*
 * A fragment that shows the totals of the current order and submits it for payment. onCreate
 * builds an empty PayOrderParameters object. The PayTypeChooseWidget receives this object,
 * initContent adds the user id and order number from pm, and requestPayOrder sends it. The reply
 * either goes straight to the result page or starts a payment activity, whose outcome returns in
 * onActivityResult. Leaving the page goes through go(), which posts a transition event and
 * finishes both the settlement activity and the host activity.
 */
package com.selronex.dxd.mainpage.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.PayOrderBean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.PayTypeChooseWidget;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.PayOrderParameters;
import com.selronex.dxd.util.http.resultobj.PayOrderResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.unionpay.UPPayAssistEx;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 结算里面的子页面
 *
 */
public class PayOrderPage extends BaseFragment {

	private static String TAG = "PayOrderPage";
	@Bind(R.id.payorder_choosetype)
	PayTypeChooseWidget choose;
    @Bind(R.id.payorder_totalprice)
    TextView totalPrice;
    @Bind(R.id.payorder_coupon)
    TextView coupon;
    @Bind(R.id.payorder_needpay)
    TextView needPay;
    // 配送费
    @Bind(R.id.payorder_distributionFee)
    TextView distributionFee;
    @Bind(R.id.payorder_sure)
    Button sure;

    /**
     * This is the request body for the pay call, and onActivityResult reads its order number and
     * channel back afterwards.
     */
    private PayOrderParameters currentParameters;

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentParameters = new PayOrderParameters();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.payorder_layout, null);
		// Binding has to come before initView and initContent, because both use the bound fields.
		ButterKnife.bind(this, v);
        initView(v);
        initEvent();
		initContent();
		return v;
	}

    @Override
    public void initContent() {
        if(!"".equals(pm.getCurrentPayOrderInfo())){
            PayOrderBean bean = (PayOrderBean) JsonUtil.jsonToBean(pm.getCurrentPayOrderInfo(),PayOrderBean.class);
            currentParameters.setUserId(pm.getUserID());
            currentParameters.setOrderNo(pm.getCurrentOrderId());
            // The displayed total adds getHbPrice back onto getTotal, and the coupon line shows
            // getHbPrice alone. For example, a total of 900 and an hbPrice of 100 show as 1000 and
            // 100, after prasePrice formatting and the 元 suffix.
            this.totalPrice.setText(String.format("%s元",CommonMethod.prasePrice(bean.getTotal() + bean.getHbPrice())));
            this.coupon.setText(String.format("%s元",CommonMethod.prasePrice(bean.getHbPrice())));
            this.distributionFee.setText(String.format("%s元",CommonMethod.prasePrice(bean.getDistributionFee())));
            // The amount due comes from getTotalD and is clamped at zero, so -50 shows as 0. The
            // other three lines are not clamped.
            int money= bean.getTotalD();
            if(money<0){
                money= 0;
            }
            this.needPay.setText(String.format("%s元",CommonMethod.prasePrice(money)));
        }
    }

    @Override
    public void initView() {

    }

	@Override
	public void initView(View v) {
		// The back icon leaves through go(), the same path as a finished payment, so pressing back
		// also finishes the settlement activity and the host.
		initCommonBar(v)
		.CommonBar_CT_LISRC("支付订单", R.drawable.back_icon, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				go();
			}
		});

        choose.setPayInfoBean(currentParameters);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are blocked while a request is in flight. They are enabled again only
                // when a non-null reply or a failure arrives.
                sure.setClickable(false);
               requestPayOrder();
            }
        });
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

    public void requestPayOrder() {

        HttpInterfaces.requestPayOrder(currentParameters, new BaseJsonHttpResponseHandler<PayOrderResultInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PayOrderResultInfo response) {

                if (response != null) {
                    // Clicks are re-enabled before the errno switch. Any errno without a case
                    // here, such as 5, shows no message.
                    sure.setClickable(true);
                    switch (response.getErrno()) {
                        case 0:
                            LogUtils.d(TAG, response.toString());
                            //  此处调用支付接口
                            if(response.getCharge()==null) {
                                // 没有支付凭证，直接进入支付结果页
                                pm.setCurrentOrderId(currentParameters.getOrderNo());
                                // With no charge, no payment step is needed. The flags are set
                                // exactly as in the success branch of onActivityResult before
                                // go().
                                pm.setNeedPop(true);
                                go();
                            }else {
                                // This replaces the first listener, so later taps call
                                // requestPayOrder directly without the setClickable(false) step.
                                sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestPayOrder();
                                    }
                                });
                                Intent intent = new Intent();

                                String packageName = mActivity.getPackageName();
                                // The target activity is found by class name in this app's own
                                // package under wxapi. The charge JSON text from parseResponse is
                                // passed as the extra. Because the request starts from the
                                // fragment, its result returns to this fragment's onActivityResult
                                // under REQUEST_CODE_PAYMENT.
                                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(componentName);
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",response.getCharge());
                                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                                if (SettlementCartActivity.me != null && !SettlementCartActivity.me.isFinishing())
                                    SettlementCartActivity.me.finish();
                            }

                            break;
                        case 1:
                            ToastUtil.longTimeTextToast("付款订单-参数错误");
                            break;

                        case 2:
                            ToastUtil.longTimeTextToast("付款订单-服务器异常");
                            break;
                        case 3:
                            ToastUtil.longTimeTextToast("付款订单-用户不存在");
                            break;
                        case 4:
                            ToastUtil.longTimeTextToast("付款订单-订单错误");
                            break;

                        case 6:
                            ToastUtil.longTimeTextToast("付款订单-验证错误");
                            break;
                        case 7:
                            ToastUtil.longTimeTextToast("付款订单-订单不存在");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PayOrderResultInfo errorResponse) {
                sure.setClickable(true);
                ToastUtil.longTimeTextToast("付款订单-服务器出错了");
            }

            // This builds the object that onSuccess and onFailure receive. On failure it returns
            // the object unfilled. Otherwise errno is set only when present, and charge holds the
            // raw text of data.charge. So {"errno":0,"data":{"charge":{...}}} yields errno 0 with
            // a charge, while a reply without data.charge leaves charge null.
            @Override
            protected PayOrderResultInfo parseResponse(String rawJsonData, boolean isFailure) throws JSONException {

                LogUtils.d(TAG, " requestPayOrder " + rawJsonData);
                PayOrderResultInfo temp = new PayOrderResultInfo();
                if (!isFailure) {
                    JSONObject obj = new JSONObject(rawJsonData);
                    if (!obj.isNull("errno")) {
                        temp.setErrno(obj.getInt("errno"));
                    }
                    if (!obj.isNull("data")) {
                        JSONObject data = obj.optJSONObject("data");
                        if (!data.isNull("charge")) {
                            temp.setCharge(data.optJSONObject("charge").toString());
                        }
                    }
                }
                return temp;
            }
        });
    }

    private static final int REQUEST_CODE_PAYMENT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Only pay_result decides the branch below.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                // A "success" result goes to the result page with needPop set to true. Any other
                // result with channel "20" prompts for and starts the UPPayAssistEx plugin
                // install, staying on this page. Everything else goes to the result page with
                // needPop set to false. Result codes other than RESULT_OK change nothing.
                if ("success".equals(result)) {
                    pm.setCurrentOrderId(currentParameters.getOrderNo());
                    pm.setNeedPop(true);
                    go();
                } else if ("20".equals(currentParameters.getChannel())) {
                    ToastUtil.longTimeTextToast("未安装银联控件，请安装");
                    UPPayAssistEx.installUPPayPlugin(mActivity);
                } else {
                    pm.setCurrentOrderId(currentParameters.getOrderNo());
                    pm.setNeedPop(false);
                    go();
                }
            }
        }
    }

    // 只是一些通知信息
    public void showMsg(String title, String msg1, String msg2) {
        // The title and each non-empty message are joined with newlines, so ("Paid", "", "ok")
        // gives "Paid\nok". The dialog's OK button only dismisses it.
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

	private void go() {
        // 跳转到支付结果页
        transitionFragmentEvent.setType(28);
        eventBus.post(transitionFragmentEvent);
        if (SettlementCartActivity.me != null && !SettlementCartActivity.me.isFinishing())
            SettlementCartActivity.me.finish();
        getActivity().finish();

    }
}
