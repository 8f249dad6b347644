/*
 * Variant of the add-address form used in the order-payment flow: it inflates the same layout,
 * binds the same fields and reuses the region-selection event and the controller. Unlike the plain
 * form, its submit action runs no per-field checks and shows no dialog. It needs only a selected
 * address entity from pm, fills in the typed fields and sends the entity through the two-argument
 * requestAddReceiveAddress. onCreateView runs bind, bar setup, listeners and content loading in
 * that order.
 */
package com.selronex.dxd.address;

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
import com.selronex.dxd.mainpage.my.MainPageForthPageController;
import com.selronex.dxd.util.http.resultobj.AddressEntity;

public class AddressManageAddAddressPayOrder extends BaseFragment {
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
     * Stays null until pm supplies a selection, and submit returns early in that case.
     */
    private AddressEntity currentChooseAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.address_manage_addaddress, null);
        ButterKnife.bind(this,layout);
        initView(layout);
        initEvent();
        initContent();
        return layout;
    }

    @Override
    public void initContent() {
        controller = new MainPageForthPageController(mActivity);
        // Fills the region with province, city and area joined by single spaces, and only when pm
        // holds an address.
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
                        // 尚未选择区域时没有可填写的地址对象
                        if (currentChooseAddress == null) {
                            return;
                        }
                        // Nothing checks the fields here, so an empty field is sent as an empty
                        // string; the region parts stay as they were selected.
                        currentChooseAddress.setName(name.getText().toString());
                        currentChooseAddress.setZipCode(code.getText().toString());
                        currentChooseAddress.setMobilePhone(phone.getText().toString());
                        currentChooseAddress.setAddress(address.getText().toString());
                        // Uses the request overload that takes no dialog argument.
                        controller.requestAddReceiveAddress(currentChooseAddress,AddressManageAddAddressPayOrder.this);

                    }
                });
    }
    private void goChooseAddress(){
        // Sets the shared transition event to type 16 and posts it, as the plain form does.
        transitionFragmentEvent.setType(16);
        eventBus.post(transitionFragmentEvent);
    }
}
