/*
 * Login fragment that reads a phone number and a verification code and hands them to
 * MainPageForthPageController.requestLogin. The code can be requested over HTTP, either directly
 * or as a voice call after a confirmation dialog. onCreateView binds the views; initView may then
 * overlay a guide image, initEvent wires the buttons and initContent creates the controller. Each
 * code request starts a 60-second countdown that disables the request buttons. Cancel and a
 * RESULT_OK activity result both close the page: through finish() when IsFromTab is set, and
 * through the host activity otherwise.
 */
package com.selronex.dxd.mainpage.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.util.JsonUtil;
import com.selronex.dxd.util.LogUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.HttpInterfaces;
import com.selronex.dxd.util.http.requestobj.SendLoginVerificationCodeParameters;
import com.selronex.dxd.util.http.requestobj.SendLoginVerificationVoiceParameters;
import com.selronex.dxd.util.http.resultobj.SendRegisterVerificationCodeResultInfo;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class LoginPage extends BaseFragment {
	
	

	@Bind(R.id.getCheckCode)
	TextView getCheckCode;
	@Bind(R.id.getUCheckCode)
	TextView getUCheckCode;
	@Bind(R.id.usercenter_login_cancel)
	TextView cancel;
	@Bind(R.id.usercenter_login_btn_login)
	Button login;
	@Bind(R.id.usercenter_login_phonenumber)
	EditText phoneNumber;
	@Bind(R.id.usercenter_login_pwd)
	EditText pwd;
	@Bind(R.id.container)
	View container;
	@Bind(R.id.login_guide)
	View loginGuide;

	/**
	 * Read from the "IsFromTab" argument in onCreate, and false when there are no arguments or no
	 * such key. It chooses between this fragment's finish() and finishing the host activity.
	 */
	boolean IsFromTab;
	/**
	 * Static handle to the instance whose view currently exists; it is set in onCreateView and
	 * cleared in onDestroyView.
	 */
	static LoginPage me ;
	/**
	 * Created in initContent, which runs after initEvent. Login clicks can only arrive once
	 * onCreateView has returned, so the controller is already set when they use it.
	 */
	private MainPageForthPageController controller;


	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			IsFromTab = args.getBoolean("IsFromTab");
		}
	}

	/******************
	 * The lifecycle function for fragment
	 **********************************/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent. ButterKnife.bind must come before initView and initEvent,
		// because both read bound fields such as container and getCheckCode.
		View rootView = inflater.inflate(R.layout.usercenter_login_main, null);
		ButterKnife.bind(this, rootView);

		initView(rootView);
		initEvent();
		initContent();

		me = this;
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	/******************
	 * The lifecycle function for fragment
	 **************************************/

	@Override
	public void initContent() {
		controller = new MainPageForthPageController(mActivity);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initView(View rootview) {
		// When pm.getLoginGuide() is true, container is moved into a new FrameLayout. The
		// FrameLayout is appended to container's old parent with container's old layout params,
		// and a full-size guide image is stacked on top of it.
		if(pm.getLoginGuide()){
			FrameLayout frameLayout  = new FrameLayout(getActivity());

			//用frameLayout包住root
			ViewGroup viewGroup = (ViewGroup)container.getParent();
			viewGroup.removeView(container);
			viewGroup.addView(frameLayout,container.getLayoutParams());
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1,-1);
			// -1 is MATCH_PARENT, so container fills the wrapper in both directions.
			frameLayout.addView(container,layoutParams);

			//加入一个新的view
			ImageView imageView = new ImageView(getActivity());
			imageView.setBackgroundResource(R.mipmap.login_guide);
			FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
			imageView.setLayoutParams(layoutParams2);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// GONE removes the overlay from both layout and drawing; pm.setLoginGuide is
					// then passed false.
					v.setVisibility(View.GONE);
					pm.setLoginGuide(false);
				}
			});

			// Added after container, so the FrameLayout draws the image above it, and the image
			// receives touches first until it is hidden.
			frameLayout.addView(imageView);

		}
	}

	@Override
	public void initDataSet() {

	}

	@Override
	public void initEvent() {
		getCheckCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input is rejected first, then the number must pass
				// CommonMethod.isMobileNO. Only a number that passes both checks is sent.
				final String phone = phoneNumber.getText().toString();
				if(phone.isEmpty()){
					Toast.makeText(getActivity(),"未输入手机号码",Toast.LENGTH_SHORT).show();
				}else {
					if (!CommonMethod.isMobileNO(phone)) {
						Toast.makeText(getActivity(),"手机号码格式不对，请输入正确的手机号码",Toast.LENGTH_SHORT).show();
					} else {

						HttpInterfaces.sendLoginVerificationCode(new SendLoginVerificationCodeParameters(phone), new BaseJsonHttpResponseHandler<SendRegisterVerificationCodeResultInfo>() {
							@Override
							public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SendRegisterVerificationCodeResultInfo response) {
								LogUtils.e("Login", "Success>>" + rawJsonResponse);
								// The countdown starts only after the request succeeds, so a
								// failed request leaves the button usable. It ticks every 1000 ms;
								// for example, 45300 ms left shows 45 followed by the seconds
								// suffix.
								new CountDownTimer(60 * 1000, 1000) {
									@Override
									public void onTick(long millisUntilFinished) {
										// Ticks are skipped while the fragment is not visible, so
										// the label can lag, but the timer keeps running.
										if(isVisible()) {
											getCheckCode.setText(String.format("%d秒", millisUntilFinished / 1000));
											getCheckCode.setEnabled(false);
										}
									}

									@Override
									public void onFinish() {
										// onFinish can fire after onDestroyView has nulled the
										// bound views, so the null check comes before the label is
										// restored and the button re-enabled.
										if(getCheckCode != null) {
											getCheckCode.setText("获取验证码");
											getCheckCode.setEnabled(true);
										}
									}
								}.start();
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SendRegisterVerificationCodeResultInfo errorResponse) {
								// A failure is only logged: no countdown starts and no toast is
								// shown.
								LogUtils.e("Login", "Failure>>" + rawJsonData);
							}

							@Override
							protected SendRegisterVerificationCodeResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
								// Failure bodies are not parsed, so onFailure receives
								// errorResponse as null.
								return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, SendRegisterVerificationCodeResultInfo.class);
							}
						});

					}
				}
			}
		});


		getUCheckCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone = phoneNumber.getText().toString();
				if(phone.isEmpty()){
					Toast.makeText(getActivity(),"未输入手机号码",Toast.LENGTH_SHORT).show();
				}else {
					if (!CommonMethod.isMobileNO(phone)) {
						Toast.makeText(getActivity(),"手机号码格式不对，请输入正确的手机号码",Toast.LENGTH_SHORT).show();
					} else {
						// The dialog only asks for confirmation; the voice request itself is sent
						// from its positive button.
						showDialog("点击确定后注意接听来电",
                                getActivity(),phone);


						// This countdown starts at once, whether or not the dialog is later
						// confirmed. It disables both request buttons and shows the remaining
						// seconds in getCheckCode.
						new CountDownTimer(60 * 1000, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								if(isVisible()) {
									getCheckCode.setText(String.format("%d秒", millisUntilFinished / 1000));
									getUCheckCode.setEnabled(false);
									getCheckCode.setEnabled(false);
								}
							}

							@Override
							public void onFinish() {
								// Only getCheckCode is checked, but unbind nulls both views
								// together, so one check covers both.
								if(getCheckCode != null) {
									getCheckCode.setText("获取验证码");
									getUCheckCode.setEnabled(true);
									getCheckCode.setEnabled(true);
								}
							}
						}.start();

					}
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(IsFromTab) {
					finish();

				}else {
					getActivity().finish();
				}
			}
		});

		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNumberStr = LoginPage.this.phoneNumber.getText().toString();
				String pwdStr = LoginPage.this.pwd.getText().toString();

				// Checks run in this order: an empty number is reported before an empty code, and
				// the format is checked last. Each failure shows a long toast and stops.
				if (phoneNumberStr.length() == 0) {
					ToastUtil.longTimeTextToast("未输入手机号码");
				}else if (pwdStr.length() == 0) {
					ToastUtil.longTimeTextToast("未输入验证码");
				}else if(!CommonMethod.isMobileNO(phoneNumberStr)) {
					ToastUtil.longTimeTextToast("请输入正确的手机号码");
				}else {
					// The raw field text, untrimmed, is passed along with this fragment and
					// IsFromTab.
					controller.requestLogin(phoneNumberStr,pwdStr,LoginPage.this,IsFromTab);
				}

			}
		});



	}

	@Override
	public void initHandler() {

	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK leaves the page open.
		if (resultCode == Activity.RESULT_OK) {
			if(!IsFromTab) {
				getActivity().finish();
			}else{
				finish();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, which keeps the MobclickAgent start and
		// end calls paired.
		MobclickAgent.onPageStart("登录");
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("登录");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// The static handle is cleared only if it still refers to this instance, so tearing down
		// an older instance does not wipe a newer one's reference.
		if(me == this) {
			me = null;
		}
	}



	/**
	 * Builds a confirmation dialog showing str. Only the positive button sends the voice request
	 * for phone, and both buttons dismiss the dialog.
	 */
	private void showDialog(String str,Context context,final String phone) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context,false);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				sendLoginVerificationVoiceCode(phone);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

			}
		});
		builder.create().show();
	}

	/**
	 * The success and failure handlers are empty, so the outcome of the voice request does not
	 * change the UI. The countdown was already started by the click listener.
	 */
	private void sendLoginVerificationVoiceCode(String phone){
		HttpInterfaces.sendLoginVerificationVoiceCode(new SendLoginVerificationVoiceParameters(phone), new BaseJsonHttpResponseHandler<SendRegisterVerificationCodeResultInfo>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SendRegisterVerificationCodeResultInfo response) {

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SendRegisterVerificationCodeResultInfo errorResponse) {

			}

			@Override
			protected SendRegisterVerificationCodeResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				return isFailure ? null : JsonUtil.jsonToBean(rawJsonData, SendRegisterVerificationCodeResultInfo.class);
			}
		});
	}
}
