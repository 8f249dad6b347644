/*
 * Shows a recipe maker's detail page by placing a RecipeMakerDetailFragment in R.id.content. The
 * maker id is taken from PreferenceManager when the activity is created. onResume and onPause
 * report the page start and end, plus session timing, to MobclickAgent.
 */
package com.selronex.dxd.mainpage.recipes;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 制作人详情
 */
public class RecipeMakerDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_maker_detail);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The maker id must already be stored in PreferenceManager before this activity starts.
        RecipeMakerDetailFragment mContent = RecipeMakerDetailFragment.newInstance(PreferenceManager.getInstance().getCurrentMakerId());
        transaction.replace(R.id.content, mContent);
        transaction.commit();
    }
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("制作人详情"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("制作人详情"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
