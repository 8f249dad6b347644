/*
 * Launcher trampoline: on creation it starts DxdMain and finishes itself at once, so it is removed
 * from the back stack.
 */
package com.selronex.dxd.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selronex.dxd.DxdMain;

public class OpMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this,DxdMain.class));
        finish();
    }
}
