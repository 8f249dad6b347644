/*
 * An activity that shows the activity_main_page_third layout when created and adds no behaviour
 * beyond the standard AppCompatActivity lifecycle.
 */
package com.selronex.dxd.mainpage.cart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selronex.dxd.R;

public class MainPageThirdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page_third);
    }
}
