/*
 * Fragment form for entering a new delivery address: it inflates the add-address layout, binds its
 * fields through ButterKnife, and builds a top bar with a back button and a "新增" submit action.
 * The region shown comes from an AddressEntity held by pm, which initContent copies into
 * currentChooseAddress, and tapping the region posts a transition event instead of accepting typed
 * text. On submit every field must be non-empty, then the typed values are written onto that same
 * entity and sent, together with the progress dialog, through
 * MainPageForthPageController.requestAddReceiveAddress. onCreateView fixes the order: bind, then
 * bar and dialog, then listeners, then content.
 */
package com.selronex.dxd.address;

import android.content.Context;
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
import com.selronex.dxd.mainpage.my.MainPageForthPageController;
import com.selronex.dxd.util.ToastUtil;
import com.selronex.dxd.util.http.resultobj.AddressEntity;

public class AddressManageAddAddress extends BaseFragment {
    @Bind(R.id.address_manage_addaddress_et_name)
    EditText name;
    @Bind(R.id.address_manage_addaddress_et_number)
    EditText phone;
    @Bind(R.id.address_manage_addaddress_et_code)
    EditText code;
    @Bind(R.id.address_manage_addaddress_area)
    TextView area;
    @Bind(R.id.address_manage_addaddress_et_address)
    EditText address;

    private MainPageForthPageController controller;
    /**
     * Entity read from pm; submit overwrites its name, zip code, phone and address but keeps the
     * province, city and area it already held.
     */
    private AddressEntity currentChooseAddress;
    // 地址新增过程中显示的提示对话框
    private CustomDialog dialog;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.address_manage_addaddress, null);
        // Binding has to come first because initEvent calls area.setOnClickListener directly.
        ButterKnife.bind(this,layout);
        initView(layout);
        initEvent();
        initContent();
        return layout;
    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
        // The entity is set and the region shown only when pm holds an address. The parts are
        // joined by single spaces, so province "A", city "B" and area "C" display as "A B C".
        if(pm.getCurrentChooseAddress() != null){
            currentChooseAddress = pm.getCurrentChooseAddress();
            area.setText(currentChooseAddress.getProvince()+" "+currentChooseAddress.getCity()+" "+currentChooseAddress.getArea());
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
        // The region is chosen on another screen rather than typed, so a tap only starts that
        // navigation.
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goChooseAddress();
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initView(final View rootView) {
       initCommonBar(rootView)
      .CommonBar_CT_LISRC_RT_ColorRT(getString(R.string.address_manage_addnewaddresses),
                R.drawable.back_icon, new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                }, "新增", R.color.black, new View.OnClickListener() {
                    public void onClick(View v) {

                        String addressName = name.getText().toString();
                        String addressPhone = phone.getText().toString();
                        String addressCode = code.getText().toString();
                        String addressArea = area.getText().toString();
                        String addressaddress = address.getText().toString();
                        // Checks run in the order name, phone, zip code, region, detailed address,
                        // and only the first empty field is reported, so a form missing both phone
                        // and zip code toasts about the phone alone.
                        if(addressName.length()==0){
                            ToastUtil.longTimeTextToast("未输入收货人名称");
                        }
                        else if(addressPhone.length()==0){
                            ToastUtil.longTimeTextToast("未输入手机号码");
                        }
                        else if(addressCode.length()==0){
                            ToastUtil.longTimeTextToast("未输入邮政编码");
                        }
                        else if(addressArea.length()==0){
                            ToastUtil.longTimeTextToast("未选择区域信息");
                        }
                        else if(addressaddress.length()==0){
                            ToastUtil.longTimeTextToast("未输入详细地址");
                        }
                        else {
                            // Shows the dialog only once initDialog has built it and it is not
                            // already up, so repeated taps do not show it twice.
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }
                            // The entity itself becomes the request body; its region parts come
                            // from the selection, not from the area text.
                            currentChooseAddress.setName(name.getText().toString());
                            currentChooseAddress.setZipCode(code.getText().toString());
                            currentChooseAddress.setMobilePhone(phone.getText().toString());
                            currentChooseAddress.setAddress(address.getText().toString());
                            controller.requestAddReceiveAddress(currentChooseAddress,AddressManageAddAddress.this,dialog);
                        }
                    }
                });
        // Built after the bar is set up; the submit listener reads the dialog field only at click
        // time, so it sees this instance.
        initDialog("提示","地址新增中",mActivity);
    }
    /**
     * Reuses the inherited transitionFragmentEvent, sets its type to 16 and posts it on the shared
     * event bus; the receiver decides which screen that opens.
     */
    private void goChooseAddress(){
        transitionFragmentEvent.setType(16);
        eventBus.post(transitionFragmentEvent);
    }
    /**
     * Builds the CustomDialog once with a fixed title and message and keeps it in dialog for the
     * submit handler.
     */
    private void initDialog(String tipTile, String tipMessage, Context context){
        CustomDialog.Builder builder = new CustomDialog.Builder(context,false);
        builder.setTitle(tipTile);
        builder.setMessage(tipMessage);
        dialog = builder.create();
    }
}
