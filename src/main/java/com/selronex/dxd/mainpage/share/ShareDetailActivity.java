package com.selronex.dxd.mainpage.share;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts ShareDetailPage in the window's content view. The page records its own analytics.
 */
public class ShareDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShareDetailPage()).commit();
        }
    }
}
