/*
 * Fragment page that inflates its layout, binds views with ButterKnife, and sets up a common title
 * bar whose back icon closes the page. It then creates the page's controller from the host
 * activity.
 */
package com.selronex.dxd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selronex.dxd.mainpage.my.MainPageForthPageController;

public class TPage extends BaseFragment{
	private MainPageForthPageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.mainpagefragmentforthlayout, null);
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }

	@Override
	public void initContent() {
		// Runs last in onCreateView, after the views are bound and set up, and uses mActivity from
		// the base class.
		controller = new MainPageForthPageController(mActivity);
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initView(View v) {
		initCommonBar(v).CommonBar_CT_LISRC("", R.drawable.back_icon, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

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

}
