/*
 * Registration screen that checks the phone number, password, verification code and terms checkbox
 * before passing them to MainPageForthPageController.requestRegister, and that requests an SMS
 * verification code over HTTP. onCreateView binds the views, wires the click listeners and only
 * then creates the controller. Tapping the code button starts a countdown on mHandler that keeps
 * the button disabled, one tick per second. The fields count and flag are shared by the handler,
 * the HTTP callback and onPause/onResume, which stop and restart the ticks.
 */
package com.selronex.dxd.mainpage.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.SendRegisterVerificationCodeParameters;
import com.selronex.dxd.util.http.resultobj.SendRegisterVerificationCodeResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class RegisterPage extends BaseFragment {

	private static final String TAG = "RegisterPage";

	/**
	 * Message codes for mHandler: MSG_DEAL starts a countdown, and MSG_COUNT is one tick of it.
	 */
	private static final int MSG_DEAL = 0;
	private static final int MSG_COUNT = 1;

	/**
	 * Seconds left before a code can be requested again. It goes back to 60 when a countdown ends,
	 * and the "already registered" reply sets it to 0.
	 */
	private int count = 60;

	private static final int DELAYTIME = 1000;

	@Bind(R.id.usercenter_register_back)
	ImageView back;
	@Bind(R.id.usercenter_register_btn_register)
	Button register;
	@Bind(R.id.usercenter_register_phonenumber)
	EditText phoneNumber;
	@Bind(R.id.usercenter_register_pwd)
	EditText mPwd;
	@Bind(R.id.usercenter_register_verifycode_title)
	TextView verifycode;
	@Bind(R.id.usercenter_register_code)
	EditText mCode;
	@Bind(R.id.usercenter_register_btn_check)
	CheckBox mCheck;
	@Bind(R.id.usercenter_register_url)
	TextView mUrl;

	private MainPageForthPageController controller;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.usercenter_register_main, null);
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
	public void initView(View view) {
	}

	@Override
	public void initContent() {
		controller = new MainPageForthPageController(mActivity);
	}

	@Override
	public void initDataSet() {
	}

	@Override
	public void initEvent() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order (terms accepted, then password, code and phone), and
				// the first failure shows a toast and stops. A password of 1 to 5 characters is
				// rejected; 6 or more passes.
				if (mCheck.isChecked()) {
					String pwd = mPwd.getText().toString();
					if (pwd.length() == 0) {
						ToastUtil.longTimeTextToast("未输入密码");
					} else if (pwd.length() > 0 && pwd.length() < 6) {
						ToastUtil.longTimeTextToast("密码至少6位");
					} else {
						String code = mCode.getText().toString();
						if (code.length() == 0) {
							ToastUtil.longTimeTextToast("未输入验证码");
						} else {
							String phone = phoneNumber.getText().toString();
							if (phone.length() == 0) {
								ToastUtil.longTimeTextToast("未输入手机号码");
							} else if (!CommonMethod.isMobileNO(phone)) {
								ToastUtil.longTimeTextToast("手机号码格式不对，请输入正确的手机号码，这将有利于保护您的合法权益");
							} else {
								controller.requestRegister(phone, pwd, code,RegisterPage.this);
							}
						}
					}
				} else {
					ToastUtil.longTimeTextToast("未同意服务条例");
				}
			}
		});
		verifycode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = phoneNumber.getText().toString();
				if (number.length() == 0) {
					ToastUtil.longTimeTextToast("请输入手机号");
				} else {
					// The countdown starts as soon as the number is well formed, before any reply
					// arrives, so the button stays disabled even if sending fails.
					if(CommonMethod.isMobileNO(number)){
						mHandler.sendEmptyMessage(MSG_DEAL);
						requestSendRegisterVerificationCode(number);
					}else{
						ToastUtil.longTimeTextToast("请输入正确的手机号");
					}
				 }
			}
		});
		mUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goServicePage();
			}
		});
	}

	@Override
	public void initHandler() {
	}

	/**
	 * True while a countdown runs; onPause and onResume use it to decide whether there are ticks
	 * to stop or restart.
	 */
	private boolean flag;
	// Drives the per-second countdown of the resend button
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DEAL:
				flag = true;
				verifycode.setEnabled(false);
				verifycode.setText(count + "秒后可重发");
				sendEmptyMessageDelayed(MSG_COUNT, DELAYTIME);
				break;
			case MSG_COUNT:
				// Example: MSG_DEAL shows 60, and the ticks then show 59 down to 0. The next tick
				// sees 0, re-enables the button and restores 60, about 61 seconds after the tap.
				if (count == 0) {
					flag = false;
					verifycode.setEnabled(true);
					count = 60;
					verifycode.setText("获取验证码");
				} else {
					verifycode.setText(--count + "秒后可重发");
					sendEmptyMessageDelayed(MSG_COUNT, DELAYTIME);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onResume() {
		if (flag) {
			// The first tick after resuming runs at once, so the shown count drops by one
			// immediately.
			mHandler.sendEmptyMessage(MSG_COUNT);
		}
		super.onResume();
		MobclickAgent.onPageStart("注册");
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		if (flag) {
			// Pending ticks are dropped while paused, and count keeps its value for onResume.
			mHandler.removeMessages(MSG_COUNT);
		}
		super.onPause();
		MobclickAgent.onPageEnd("注册");
		MobclickAgent.onPause(getActivity());
	}

	public void goHome() {
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	public void goServicePage() {
		// Reuses the shared transitionFragmentEvent with type 8 and posts it for the
		// fragment-switching listener.
		transitionFragmentEvent.setType(8);
		eventBus.post(transitionFragmentEvent);
	}

	public void requestSendRegisterVerificationCode(String mobilephone) {
		HttpInterfaces
				.requestSendRegisterVerificationCode(
						new SendRegisterVerificationCodeParameters(mobilephone),
						new BaseJsonHttpResponseHandler<SendRegisterVerificationCodeResultInfo>() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, String rawJsonResponse,
									SendRegisterVerificationCodeResultInfo response) {
								if (response != null) {
									// errno 4 sets count to 0, so the next tick ends the countdown
									// and re-enables the button. A null response or an unlisted
									// code does nothing.
									switch (response.getErrno()) {
									case 1:
										LogUtils.d(TAG, response.toString());
										ToastUtil.longTimeTextToast("发送验证码-成功");
										break;

									case 2:
										ToastUtil.longTimeTextToast("发送验证码-参数异常");
										break;

									case 3:
										ToastUtil.longTimeTextToast("发送验证码-服务器异常");
										break;

									case 4:
										ToastUtil.longTimeTextToast("用户已注册");
										count = 0;
										break;

									case 6:
										ToastUtil.longTimeTextToast("发送验证码-验证错误");
										break;

									case 7:
										ToastUtil.longTimeTextToast("验证码发送频繁");
										break;

									default:
										break;
									}
								}

							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, Throwable throwable,
									String rawJsonData,
									SendRegisterVerificationCodeResultInfo errorResponse) {
								pm.clearUserInfo();
								ToastUtil.longTimeTextToast("发送验证码-服务器错误");
							}

							@Override
							protected SendRegisterVerificationCodeResultInfo parseResponse(
									String rawJsonData, boolean isFailure)
									throws Throwable {
								LogUtils.d(TAG,
										" requestSendRegisterVerificationCode "
												+ rawJsonData);
								// Only successful bodies are parsed; on failure null is returned,
								// and that null is what onFailure receives as errorResponse.
								if (!isFailure)
									return JsonUtil
											.jsonToBean(
													rawJsonData,
										SendRegisterVerificationCodeResultInfo.class);
								else
									return null;
							}
						});
	}

}
