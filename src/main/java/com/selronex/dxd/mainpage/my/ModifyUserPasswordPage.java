/*
 * Checks a password change form on the device and, if it passes, hands the current and new
 * passwords to the controller along with this page. The title bar's back icon closes the page. The
 * views are bound before the submit listener is set, and the controller is created in initContent,
 * the last step of onCreateView.
 */
package com.selronex.dxd.mainpage.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户密码修改界面
 */
public class ModifyUserPasswordPage extends BaseFragment {

    @Bind(R.id.usercenter_modifyuserpassword_currentpwd)
    EditText currentPwd;

    @Bind(R.id.usercenter_modifyuserpassword_newpwd)
    EditText newPwd;

    @Bind(R.id.usercenter_modifyuserpassword_again_newpwd)
    EditText againPwd;

    @Bind(R.id.usercenter_modifyuserpassword_btn)
    Button btnPwd;

    private MainPageForthPageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.usercenter_modifyuserpassword, null);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initEvent();
        initContent();
        return rootView;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View rootView) {
        initCommonBar(rootView).CommonBar_CT_LISRC(getString(R.string.usercenter_modify_pwd_title), R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed, so a box holding only spaces counts as empty, and
                // edge spaces are never part of the sent password.
                String pwd1 = currentPwd.getText().toString().trim();
                String pwd2 = newPwd.getText().toString().trim();
                String pwd3 = againPwd.getText().toString().trim();
                // The checks run in order and only the first failing one shows a toast: empty
                // current password, empty new password, new password shorter than 6, and mismatch.
                // For example, a new password abc12 (5 characters) stops at the length check even
                // if the confirm box differs.
                if(pwd1.length() == 0){
                    ToastUtil.longTimeTextToast("未输入密码");
                }else if(pwd2.length() == 0){
                    ToastUtil.longTimeTextToast("未输入新密码");
                }else if(pwd2.length() < 6){
                    ToastUtil.longTimeTextToast("新密码至少6位");
                }else if (!pwd2.equals(pwd3)){
                    ToastUtil.longTimeTextToast("两次输入的密码不一致");
                }else{
                    // The current password only has to be non-empty; its length is not checked.
                    controller.requestModifyPassword(pwd1, pwd2, ModifyUserPasswordPage.this);
                }


            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause so the analytics can pair the start and end of
        // the page.
        MobclickAgent.onPageStart("修改密码");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改密码");
        MobclickAgent.onPause(getActivity());
    }
}
