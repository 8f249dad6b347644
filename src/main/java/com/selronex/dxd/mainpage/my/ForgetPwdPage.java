/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then enters the code to continue. The verify button validates the number, asks the controller to
 * send the code, and starts a 60-second countdown driven by mHandler, which relabels the button
 * every second and keeps it disabled until the count runs out. The continue button validates the
 * code and number, saves them as a FindPwdbean through pm for the next page, and opens
 * ForgetPwdNewPwdActivity for a result; when that activity returns RESULT_OK, this page's activity
 * finishes too.
 */
package com.selronex.dxd.mainpage.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.FindPwdbean;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码界面
 */
public class ForgetPwdPage extends BaseFragment {

    @Bind(R.id.usercenter_forget_back)ImageView back;
    @Bind(R.id.usercenter_forget_btn_forget)Button forget;
    @Bind(R.id.usercenter_forget_phonenumber)EditText phoneNumber;
    @Bind(R.id.usercenter_forget_verifycode_title)TextView verifycode;

    @Bind(R.id.usercenter_forget_code)TextView mCode;
    private MainPageForthPageController controller;

    private static final int MSG_DEAL=0;//第一条信息
    private static final int MSG_COUNT=1;//重复倒数60秒的
    private static final int DELAYTIME=1000;//1秒之后重复发

    /**
     * Seconds left before a code can be requested again; shared by both handler cases and reset to
     * 60 when the countdown ends.
     */
    private int count=60;
    private boolean flag;

    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts the countdown: disables the button, shows the full 60 and schedules the
                // first tick one second later.
                case MSG_DEAL:
                    flag=true;

                    verifycode.setEnabled(false);
                    verifycode.setText(count+"秒后可重发");
                    sendEmptyMessageDelayed(MSG_COUNT,DELAYTIME);

                    break;
                case MSG_COUNT:

                    // Trace: MSG_DEAL shows 60; each tick decrements and shows 59, 58 and so on
                    // down to 0; the tick after 0 re-enables the button, resets count to 60 and
                    // restores the label, so the button stays locked for about 61 seconds.
                    if(count==0){
                        flag=false;
                        verifycode.setEnabled(true);
                        count=60;
                        verifycode.setText("获取验证码");
                    }else{
                        if(verifycode!=null){
                            count--;
                            verifycode.setText(count+"秒后可重发");
                        }

                        // Rescheduling only in the non-zero branch is what stops the loop once the
                        // count reaches 0.
                        sendEmptyMessageDelayed(MSG_COUNT,DELAYTIME);
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usercenter_forgetpwd_main, null);
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();

        return view;
    }

    /**
     * 初始化页面内容
     */
    @Override
    public void initContent() {
        controller=new MainPageForthPageController(mActivity);
    }

    @Override
    public void initView() {
    }

    /**
     * 初始化界面元素
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void initDataSet() {
    }

    /**
     * 初始化点击事件
     */
    @Override
    public void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked before the phone number, so with both fields empty only the
                // missing-code toast appears.
                String number=mCode.getText().toString();
                if(number.length()==0){
                    ToastUtil.longTimeTextToast("未输入验证码");
                }else{
                    String phone=phoneNumber.getText().toString();
                    if(phone.length()==0){
                        ToastUtil.longTimeTextToast("未输入手机号码");
                    }else if(!CommonMethod.isMobileNO(phone)){
                        ToastUtil.longTimeTextToast("手机号码格式不对，请输入正确的手机号码，这将有利于保护您的合法权益");

                    }else{
                        // ForgetPwdNewPwdPage reads this object back from pm when it is created,
                        // so it must be stored before the activity starts.
                        pm.setCurrentFindpwdInfo(new FindPwdbean(phone, number));
                        goForgetNew();
                    }
                }

            }
        });

        verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number=phoneNumber.getText().toString();
                if(number.length()==0){
                    ToastUtil.longTimeTextToast("请输入手机号");
                }else{
                    if(CommonMethod.isMobileNO(number)){
                        // The countdown message is queued before the controller request is made;
                        // the button is locked without waiting for any reply.
                        mHandler.sendEmptyMessage(MSG_DEAL);
                        controller.requestSendFindPasswordVerificationCode(number);
                    }else{
                        ToastUtil.longTimeTextToast("请输入正确的手机号");
                    }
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
        MobclickAgent.onPageStart("忘记密码");
        MobclickAgent.onResume((getActivity()));
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码");
        MobclickAgent.onPause(getActivity());
    }

    public void goForgetNew(){
        startActivityForResult(new Intent(getActivity(), ForgetPwdNewPwdActivity.class), 333);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, such as the user backing out, leaves this
        // page open so the user can try again.
        if(resultCode== -1){
            getActivity().finish();
        }
    }
}
