/*
 * Loads any existing remark into the text box with the cursor at its end. On save it returns the
 * trimmed text under the same key. The back button finishes without calling setResult, so the
 * caller gets RESULT_CANCELED and no data. Resume and pause report the page to the analytics SDK.
 */
package com.selronex.dxd.mainpage.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.selronex.dxd.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Edits the order remark. It starts from the "Remark" extra and hands the edited text back
 * under the same key with RESULT_OK; back leaves the remark as it was.
 */
public class RemarkActivity extends AppCompatActivity {

    private EditText remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        remark = (EditText) findViewById(R.id.remark_text);
        String old = getIntent().getStringExtra("Remark");
        // A missing extra leaves the box empty. old.length() is a valid selection index because it
        // is the end of the text just set.
        if (old != null) {
            remark.setText(old);
            remark.setSelection(old.length());
        }
        findViewById(R.id.remark_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.remark_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The text is trimmed, so a remark of only spaces comes back as an empty string
                // rather than null.
                data.putExtra("Remark", remark.getText().toString().trim());
                // The caller receives this intent in onActivityResult together with RESULT_OK.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单备注");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单备注");
        MobclickAgent.onPause(this);
    }
}
