/*
 * Shows the choose-area layout and adds nothing beyond the standard AppCompatActivity lifecycle.
 */
package com.selronex.dxd.address;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selronex.dxd.R;

public class AddressManageChooseAreaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage_choose_area);
    }

}
