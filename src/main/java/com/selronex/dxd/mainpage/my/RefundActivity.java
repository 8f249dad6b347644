package com.selronex.dxd.mainpage.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts RefundPage for the RefundBean stored in PreferenceManager. The page records its own
 * analytics.
 */
public class RefundActivity extends AppCompatActivity {

    private RefundPage refundPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            refundPage = new RefundPage();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, refundPage).commit();
        } else {
            refundPage = (RefundPage) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker is started from this activity, so its result is handed to the page.
        refundPage.onResult(requestCode, resultCode, data);
    }
}
