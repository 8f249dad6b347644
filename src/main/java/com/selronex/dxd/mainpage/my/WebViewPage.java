/*
 * Shows a fixed privacy page in an embedded WebView, with a back button that closes the page.
 * onCreateView binds the views, applies the WebView settings in initView and wires the back
 * button. It then hands the URL and the WebView to WebBrowser, so the settings are in place before
 * loading starts. onResume and onPause report the page to MobclickAgent analytics.
 */
package com.selronex.dxd.mainpage.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.WebBrowser;
import com.umeng.analytics.MobclickAgent;

public class WebViewPage extends BaseFragment {

	@Bind(R.id.common_webview)
	WebView webview;
	@Bind(R.id.common_webview_back)
	ImageView back;

	private WebBrowser br;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_webview_layout, null);
		ButterKnife.bind(this, view);
		initView(view);
		initEvent();
		initContent();
		String url = "http://admin.example/public/privacy.html";
		br = new WebBrowser(mActivity, url, webview);
		br.createBrowser();
		return view;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initView(View view) {
		// Zoom stays off and JavaScript is on for whatever WebBrowser loads.
		webview.getSettings().setSupportZoom(false);
		webview.getSettings().setBuiltInZoomControls(false);
		webview.setClickable(false);
		webview.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void initContent() {
	}

	@Override
	public void initDataSet() {
	}

	@Override
	public void initEvent() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initHandler() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The start and end calls use the same page name, so the analytics can pair this
		// onPageStart with the onPageEnd in onPause.
		MobclickAgent.onPageStart("使用说明");
		MobclickAgent.onResume(getActivity());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("使用说明");
		MobclickAgent.onPause(getActivity());

	}
}
