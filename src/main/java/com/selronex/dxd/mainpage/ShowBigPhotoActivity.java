/*
 * Activity whose whole content is activity_big_photo. ShowBigPhotoPage finishes this activity when
 * a remote photo is tapped here.
 */
package com.selronex.dxd.mainpage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selronex.dxd.R;

public class ShowBigPhotoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
    }
}
