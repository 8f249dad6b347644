/*
 * Fills the about screen after its views are found. The name comes from the app_name string
 * resource, and the version comes from the package manager's record of this app's own package,
 * shown after a fixed label. The back button finishes the host activity. Resume and pause report
 * the page to the analytics SDK.
 */
package com.selronex.dxd.mainpage.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the app's name and installed version.
 */
public class AboutPage extends BaseFragment {

    private TextView appName;
    private TextView version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // initView runs first so that initContent has the two text views to write to.
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, since AboutActivity shows only this page.
                getActivity().finish();
            }
        });
        appName = (TextView) view.findViewById(R.id.about_app_name);
        version = (TextView) view.findViewById(R.id.about_version);
    }

    @Override
    public void initContent() {
        appName.setText(getString(R.string.app_name));
        try {
            // Flag 0 asks for no extra package details; only versionName is read. mActivity is
            // inherited from BaseFragment.
            String versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            version.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
    }

    @Override
    public void initView() {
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

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one ended in onPause so the analytics can pair start
        // and end.
        MobclickAgent.onPageStart("关于");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于");
        MobclickAgent.onPause(getActivity());
    }
}
