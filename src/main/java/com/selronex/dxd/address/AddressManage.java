/*
 * Fragment screen for managing delivery addresses. It inflates and binds its layout, sets a title
 * bar whose back icon closes the screen, and creates a MainPageForthPageController. Each onResume
 * reloads the address list through the controller into list and empty, and clears the current and
 * current-choose addresses in the shared preferences. Tapping the add-address text posts a type 15
 * transition event. Analytics page timing starts in onResume and ends in onPause.
 */
package com.selronex.dxd.address;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.mainpage.my.MainPageForthPageController;
import com.umeng.analytics.MobclickAgent;

public class AddressManage extends BaseFragment {

    @Bind(R.id.address_manage_list_view)
    RecyclerView list;

    @Bind(R.id.address_manage_list_add_address)
    TextView addaddress;

    @Bind(R.id.empty)
    TextView empty;

    private MainPageForthPageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_manage, null);
        ButterKnife.bind(this, view);
        // initView has to run here, before onResume, because it creates the controller that
        // initContent uses.
        initView(view);
        initEvent();
        return view;
    }

    @Override
    public void finish() {
        // The host Activity is closed only while the fragment is attached; the base finish runs in
        // either case.
        if (getActivity() != null)
            getActivity().finish();
        super.finish();
    }

    @Override
    public void initContent() {
        // Runs on every resume, so coming back from the add page reloads the list. The stored
        // address selections are reset at the same point.
        controller.requestGetAddressList(list, empty, "");
        pm.setCurrentAddress(null);
        pm.setCurrentChooseAddress(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        initContent();
        MobclickAgent.onPageStart("收货地址管理");
        MobclickAgent.onResume(getActivity());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收货地址管理");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void initDataSet() {

    }

    @Override
    public void initEvent() {
        addaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAddNewAddress();
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initView(View view) {
        initCommonBar(view).CommonBar_CT_LISRC(getString(R.string.address_manage), R.drawable.back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        controller = new MainPageForthPageController(mActivity);
    }

    // opens the page for adding a new address
    private void goAddNewAddress() {
        // transitionFragmentEvent and eventBus are not declared here, so they come from
        // BaseFragment. Only the type is changed before the shared event object is posted.
        transitionFragmentEvent.setType(15);
        eventBus.post(transitionFragmentEvent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so the fragment no longer holds the destroyed
        // views.
        ButterKnife.unbind(this);
    }

}
