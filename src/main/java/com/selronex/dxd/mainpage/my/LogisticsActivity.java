package com.selronex.dxd.mainpage.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts LogisticsPage in the window's content view, on top of the order detail. The page records
 * its own analytics.
 */
public class LogisticsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogisticsPage()).commit();
        }
    }
}
