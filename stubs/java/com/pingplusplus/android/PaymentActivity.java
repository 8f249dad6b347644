// Stand-in for the Ping++ payment SDK's PaymentActivity (a billing service that can't be had here).
// It takes the charge under EXTRA_CHARGE and at once answers unpaid: RESULT_OK with extra
// pay_result "fail" (no charge) or "cancel", plus error_msg and extra_msg. Only a test's own call
// to setTestResult can make it answer another result, such as "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String testResult = "cancel";

    /** For tests only: the pay_result that later payments answer. */
    public static void setTestResult(String result) {
        testResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent data = new Intent();
        if (charge == null || charge.length() == 0) {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "invalid_charge");
        } else {
            data.putExtra("pay_result", testResult);
            data.putExtra("error_msg", "cancel".equals(testResult) ? "user_cancelled" : "");
        }
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
