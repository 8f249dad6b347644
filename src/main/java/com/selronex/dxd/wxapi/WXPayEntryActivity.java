package com.selronex.dxd.wxapi;

import com.pingplusplus.android.PaymentActivity;

/**
 * The payment screen PayOrderPage opens by name (package + ".wxapi.WXPayEntryActivity"): the
 * payment SDK's activity under this app's own name.
 */
public class WXPayEntryActivity extends PaymentActivity {
}
