/*
 * Lets the user edit one stored delivery address and send modify, set-default or delete requests
 * for it. onCreateView binds the views, wires the title bar and click handlers, then fills the
 * form. currentAddress and controller are set only in that last step, and every handler reads them
 * at click time. The area text comes from a place-search result, while the other location fields
 * come from Config statics at save time. Analytics tracking brackets the visible period, and
 * onDestroy clears the chosen address through pm.
 */
package com.selronex.dxd.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selronex.dxd.BaseFragment;
import com.selronex.dxd.R;
import com.selronex.dxd.common.view.CustomDialog;
import com.selronex.dxd.config.Config;
import com.selronex.dxd.mainpage.my.MainPageForthPageController;
import com.selronex.dxd.mainpage.poisearch.PoiKeywordSearchActivity;
import com.selronex.dxd.util.CommonTextUtils;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.VerifyUtil;
import com.selronex.dxd.util.http.resultobj.AddressEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：修改收货地址
 */
public class AddressManageModifyAddress extends BaseFragment {

	@Bind(R.id.address_manage_modifyaddress_et_name)
	EditText name;
	@Bind(R.id.address_manage_modifyaddress_et_number)
	EditText phone;
	@Bind(R.id.address_manage_modifyaddress_area)
	TextView area;
	@Bind(R.id.address_manage_modifyaddress_et_address)
	EditText address;
	@Bind(R.id.address_manage_modify_default_address)
	TextView setDefault;
	@Bind(R.id.address_manage_modify_delete_address)
	TextView deleteAddress;

	/**
	 * Taken from pm in initContent and edited in place by the modify handler; it stays null, and
	 * the form stays empty, when pm has no current address.
	 */
	private AddressEntity currentAddress;
    private MainPageForthPageController controller;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.address_manage_modifyaddress, null);
		// Binding must come first, because initView and initEvent attach listeners to the bound
		// fields.
		ButterKnife.bind(this, view);
		initView(view);
		initEvent();
		initContent();
		return view;
	}

	@Override
	public void initView(View view) {
		initCommonBar(view).CommonBar_CT_LISRC_RT_ColorRT(getString(R.string.address_manage_modifyaddresses),
				R.drawable.back_icon, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}, "修改", R.color.black, new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// All setters run before the phone check, so a rejected number still
						// leaves the other edits on currentAddress. Zip code, store number and
						// street are blanked, and coordinates, area, province and city come from
						// Config rather than from the form.
						currentAddress.setName(name.getText().toString());
						currentAddress.setZipCode("");
						currentAddress.setLng(Config.Longitude);
						currentAddress.setLat(Config.Latitude);
						currentAddress.setHouseNumber(address.getText().toString());
						currentAddress.setAddress(area.getText().toString());
						currentAddress.setStoreNo("");
						currentAddress.setStreet("");
						currentAddress.setArea(Config.myArea);
						currentAddress.setProvince(Config.myProvince);
						currentAddress.setCity(Config.myCity);
						// Only the phone is validated. A failing number shows a toast saying the
						// phone format is wrong, and no request is sent.
						if (VerifyUtil.isMobileNO(phone.getText().toString())) {
							currentAddress.setMobilePhone(phone.getText().toString());
                            controller.requestModifyReceiveAddress(currentAddress,AddressManageModifyAddress.this);
						}else {
							ToastUtil.longTimeTextToast("手机号码格式错误");
						}

					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same page name is used in onPause so the analytics start and end pair up.
		MobclickAgent.onPageStart("修改收货地址");
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("修改收货地址");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void initContent() {
		// Created here rather than in initEvent; the click handlers read controller only when
		// clicked, which is after this has run.
		controller = new MainPageForthPageController(mActivity);

		if (pm.getCurrentAddress() != null) {
			currentAddress = pm.getCurrentAddress();
			name.setText(currentAddress.getName());
			phone.setText(currentAddress.getMobilePhone());
			address.setText(currentAddress.getHouseNumber());
			area.setText(currentAddress.getAddress());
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
		area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goChooseAddress();
			}
		});

		setDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.requestSetDefaultReceiveAddress(currentAddress);
			}
		});

		deleteAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog("提示","是否删除该地址",mActivity);
			}
		});
	}

	@Override
	public void initHandler() {

	}

	private void goChooseAddress(){
		Intent intent=new Intent();
		intent.setClass(getActivity(), PoiKeywordSearchActivity.class);
		// The search activity's reply is handled in onActivityResult, which reads only its
		// location extra.
		intent.putExtra("isSemi", true);
		intent.putExtra("city", Config.loCity);
		startActivityForResult(intent,111);
	}

	@Override
	public void finish(){
			// Closes the host activity when attached, then lets the base class finish too; the
			// title-bar back button routes here.
			if (getActivity() != null) {
				getActivity().finish();
			}
			super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent with a non-empty location replaces the area text, whatever the
        // request or result code. A null intent or an empty location leaves area unchanged.
        if(data!=null){
            String location =  data.getStringExtra("location");
			if (!CommonTextUtils.isEmpty(location)){
				area.setText(location);
			}

        }
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		pm.setCurrentChooseAddress(null);
	}

    private void showDialog(String tipTile,String tipMessage,Context context){
        CustomDialog.Builder builder = new CustomDialog.Builder(context,false);
        builder.setTitle(tipTile);
        builder.setMessage(tipMessage);
        // Confirm sends the delete request for currentAddress and closes the dialog; cancel only
        // closes it.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                controller.requestDeleteReceiveAddress(currentAddress,AddressManageModifyAddress.this);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
