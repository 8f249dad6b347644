/*
 * Activity that only sets the share comment detail layout as its content after the standard
 * creation step.
 */
package com.selronex.dxd.mainpage.share;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selronex.dxd.R;

/**
 * 分享评论详情 
 */
public class ShareCommentDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_comment_detail);
    }
}
