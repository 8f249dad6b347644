/*
 * Shows the activity_commodity_detail layout with no further setup, and reports page start, page
 * end, resume and pause to MobclickAgent so analytics tracks time on this screen.
 */
package com.selronex.dxd.mainpage.recipes;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.selronex.dxd.R;
import com.umeng.analytics.MobclickAgent;

public class CommodityDetailActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("套餐详情");
        //友盟统计
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("套餐详情");
        MobclickAgent.onPause(this);
    }
}
