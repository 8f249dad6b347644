package com.selronex.dxd.mainpage.cart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts SettlementCartPage, a framework fragment that reads the "storeNo" extra of this
 * activity's intent. The page records its own analytics.
 */
public class SettlementCartActivity extends AppCompatActivity {

    /**
     * The open settlement screen, so the payment page can close it. Null when none is open.
     */
    public static SettlementCartActivity me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new SettlementCartPage()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (me == this) {
            me = null;
        }
    }
}
