/*
 * Second step of password recovery: it reads the phone number and verification code that the first
 * step stored through pm, checks the new password the user types, and asks
 * MainPageForthPageController to reset the password with all three. onCreateView binds the views
 * before initEvent attaches listeners, and initContent then creates the controller and loads the
 * stored info, which the listeners read only when clicked. A check box toggles whether the
 * password is readable, and onResume/onPause report the page to Umeng analytics.
 */
package com.selronex.dxd.mainpage.my;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.bean.FindPwdbean;
import com.selronex.dxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码-新密码界面
 */
public class ForgetPwdNewPwdPage extends BaseFragment {

    @Bind(R.id.usercenter_forgetnewpwd_back)ImageView back;
    @Bind(R.id.usercenter_forgetnewpwd_btn_forgetnewpwd)Button finish;
    @Bind(R.id.usercenter_forgetnewpwd_newpwd)EditText newpwd;
    @Bind(R.id.usercenter_forgetnewpwd_btn_check)CheckBox check;

    private MainPageForthPageController controller;

    /**
     * Snapshot of the stored recovery info, taken once in initContent; if nothing was stored it
     * stays null and the finish button does nothing.
     */
    private FindPwdbean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usercenter_forgetpwdnewpwd_main, null);
        // Binding must come before initEvent, which dereferences the bound views; the other order
        // would throw a NullPointerException.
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
        bean=pm.getCurrentFindpwdInfo();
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

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean!=null){
                    String number=newpwd.getText().toString();
                    // Length rule: empty shows one toast, 1 to 5 characters shows the
                    // minimum-length toast, and 6 or more sends the request; "abc12" (5) is
                    // rejected, "abc123" (6) is sent.
                    if(number.length()==0){
                        ToastUtil.longTimeTextToast("未输入新密码");
                    }else if(number.length()>0&&number.length()<6){
                        ToastUtil.longTimeTextToast("新密码至少6位");
                    }else{
                        controller.requestFindPassword(bean.getMobile(), number, bean.getCode(), ForgetPwdNewPwdPage.this);
                    }
                }

            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows the password as plain text; unchecked masks it again.
                if(check.isChecked()){
                    newpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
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
        // The page name must match the one passed to onPageEnd in onPause so analytics can pair
        // the visit.
        MobclickAgent.onPageStart("忘记密码");
        MobclickAgent.onResume((getActivity()));
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码");
        MobclickAgent.onPause(getActivity());
    }

}
