/*
 * Lets the user edit their name. The edit box is filled from the name the info page stored in pm,
 * and the button sends the box's text, together with this page, to the controller's
 * requestModifyName. The views are bound before initView adds the click listener, and the
 * controller is created in initContent, which runs last in onCreateView.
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
import com.umeng.analytics.MobclickAgent;

/**
 * 用户名修改界面
 */
public class ModifyUserNamePage extends BaseFragment {

    @Bind(R.id.usercenter_modifyusername)
    EditText editUserName;

    @Bind(R.id.usercenter_modifyusername_btn)
    Button modifyUserName;

    private MainPageForthPageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.usercenter_modifyusername, null);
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
        // This reads the value that ModifyUserInfoPage.goModifyName stores just before it posts
        // the transition event.
        editUserName.setText(pm.getCurrentUserName());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initView(View rootView) {
        initCommonBar(rootView).CommonBar_CT_LISRC(getString(R.string.usercenter_modify_name_title), R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        modifyUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, with no trimming or empty check, unlike the
                // password page.
                controller.requestModifyName(editUserName.getText().toString(), ModifyUserNamePage.this);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls use the same page name so the analytics can pair them, and
        // onResume and onPause pass the activity along.
        MobclickAgent.onPageStart("修改用户名");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改用户名");
        MobclickAgent.onPause(getActivity());
    }
}
