/*
 * Hosts the add-share page fragment in R.id.content, reports page start, end, resume and pause to
 * analytics, and hands every activity result to that fragment's onResult.
 */
package com.selronex.dxd.mainpage.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.selronex.dxd.R;
import com.umeng.analytics.MobclickAgent;

public class ShareAddActivity extends AppCompatActivity {

	ShareAddPage shareAddPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_add);
		ButterKnife.bind(this);
		// After recreation the fragment manager has already restored the fragment, so it is looked
		// up instead of being added a second time.
		if (savedInstanceState != null) {
			shareAddPage = (ShareAddPage) getSupportFragmentManager().findFragmentById(R.id.content);
		}
		if (shareAddPage == null) {
			shareAddPage = new ShareAddPage();
			getSupportFragmentManager().beginTransaction().add(R.id.content, shareAddPage).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results arrive at the activity, so they are forwarded for the page to handle.
		shareAddPage.onResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("添加分享");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("添加分享");
		MobclickAgent.onPause(this);
	}
}
