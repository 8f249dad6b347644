/*
 * Lets a user enter a new delivery address: a name and phone are typed, an area is picked through
 * a POI search activity, and a house number is typed. The title bar's right-hand action checks
 * these fields and submits them. onCreateView binds the views and then builds the title bar and
 * progress dialog in initView(View). It then wires the area click in initEvent, and creates the
 * controller and an empty AddressEntity in initContent. The picked area comes back through
 * onActivityResult into the area TextView. The submit handler reads it with the edit texts and the
 * Config location to fill the entity it hands to the controller.
 */
package com.selronex.dxd.address;

import android.content.Context;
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

public class AddressManageAddAddressPage extends BaseFragment {

    @Bind(R.id.address_manage_addaddress_et_name)
    EditText name;

    @Bind(R.id.address_manage_addaddress_et_number)
    EditText phone;

    @Bind(R.id.address_manage_addaddress_area)
    TextView area;

    @Bind(R.id.address_manage_addaddress_et_address)
    EditText address;

    /**
     * Created once in initContent and reused: each submit tap overwrites its fields instead of
     * building a new entity.
     */
    private AddressEntity currentChooseAddress;

    /**
     * Built by initDialog during initView(View); shown just before the request and passed to the
     * controller with it.
     */
    private CustomDialog dialog;

    private MainPageForthPageController controller;

    /**
     * Taken from the hosting activity's intent and may be null. It decides the isSemi flag for the
     * area picker and is normalised to an empty string on submit.
     */
    private String storeNo;

    /**
     * Runs last in onCreateView, after the listeners are set; they only use controller and
     * currentChooseAddress when clicked.
     */
    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
        currentChooseAddress = new AddressEntity();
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

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initView(View view) {
        // The back icon finishes the hosting activity, and the right-hand action validates and
        // submits the form.
        initCommonBar(view)
                .CommonBar_CT_LISRC_RT_ColorRT(getString(R.string.address_manage_addnewaddresses), R.drawable.back_icon,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        }, "新增", R.color.black,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in field order and stop at the first failure with a
                                // toast, so only one problem is reported per tap. For example, an
                                // empty name with a malformed phone reports just the name.
                                String t_name = name.getText().toString();
                                String t_phone = phone.getText().toString();
                                String t_area = area.getText().toString();
                                String t_address = address.getText().toString();

                                if (t_name.length() == 0) {
                                    ToastUtil.longTimeTextToast("未输入收货人姓名");
                                    return;
                                }

                                if (t_phone.length() == 0) {
                                    ToastUtil.longTimeTextToast("未输入手机号码");
                                    return;
                                } else if (!VerifyUtil.isMobileNO(t_phone)) {
                                    ToastUtil.longTimeTextToast("手机号码格式错误");
                                    return;
                                }

                                // area only gets text from the POI picker result, so this fails
                                // until a location has been chosen.
                                if (t_area.length() == 0) {
                                    ToastUtil.longTimeTextToast("未选择小区/大厦/学校");
                                    return;
                                }

                                if (t_address.length() == 0) {
                                    ToastUtil.longTimeTextToast("未输入楼号-门牌号");
                                    return;
                                }

                                // The null check covers a tap before initDialog has run, and an
                                // already visible dialog is not shown again.
                                if (dialog != null && !dialog.isShowing())
                                    dialog.show();
                                currentChooseAddress.setName(name.getText().toString());
                                currentChooseAddress.setZipCode("");
                                currentChooseAddress.setMobilePhone(phone.getText().toString());
                                currentChooseAddress.setAddress(t_area);
                                currentChooseAddress.setLng(Config.Longitude);
                                currentChooseAddress.setLat(Config.Latitude);
                                currentChooseAddress.setHouseNumber(t_address);
                                // The entity's id is filled with pm's city id.
                                currentChooseAddress.setId(pm.getCityID());
                                // Writes back to the field, so a null store number stays an empty
                                // string for later taps and for goChooseAddress.
                                if (CommonTextUtils.isEmpty(storeNo))
                                    storeNo = "";
                                currentChooseAddress.setStoreNo(storeNo);
                                currentChooseAddress.setStreet("");
                                currentChooseAddress.setArea(Config.myArea);
                                currentChooseAddress.setProvince(Config.myProvince);
                                currentChooseAddress.setCity(Config.myCity);


                                // The fragment and the open dialog are passed along with the
                                // entity; nothing in this handler dismisses the dialog afterwards.
                                controller.requestAddReceiveAddress(currentChooseAddress, AddressManageAddAddressPage.this, dialog);
                            }
                        });

        // Runs during onCreateView, before any submit tap can arrive, so dialog is normally set by
        // the first tap.
        initDialog("提示", "地址新增中", mActivity);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_manage_addaddress, null);
        // Read before the views are bound; null when the intent carries no storeNo extra.
        storeNo = getActivity().getIntent().getStringExtra("storeNo");
        // Binding must come first because initView(View) and initEvent dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initContent();
        return view;
    }

    /**
     * Reports the page start and the activity resume to Umeng analytics; onPause sends the
     * matching page end and pause.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("地址管理");
        MobclickAgent.onResume(getActivity());
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("地址管理");
        MobclickAgent.onPause(getActivity());
    }


    private void goChooseAddress() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PoiKeywordSearchActivity.class);
        // isSemi is true exactly when no store number was passed in, either null or empty.
        if (CommonTextUtils.isEmpty(storeNo))
            intent.putExtra("isSemi", true);
        else
            intent.putExtra("isSemi", false);
        intent.putExtra("city", Config.loCity);
        // Request code 111 is not checked on return: any result that carries a location updates
        // the area.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker can return no intent, and an empty location keeps the previous area
        // text.
        if (data != null) {
            String location = data.getStringExtra("location");
            if (!CommonTextUtils.isEmpty(location))
                area.setText(location);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 提示浮框
     *
     * @param context
     */
    private void initDialog(String tipTile, String tipMessage,
                            Context context) {
        // Only builds the dialog; it stays hidden until the submit handler shows it.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                context, false);
        customBuilder.setTitle(tipTile);
        customBuilder.setMessage(tipMessage);
        dialog = customBuilder.create();
    }

}
