package com.selronex.dxd.util;

import android.widget.Toast;

import com.selronex.dxd.DxdApplication;

/**
 * Toasts shown with the application context, so callers need no Context of their own.
 */
public class ToastUtil {

    public static void longTimeTextToast(String text) {
        Toast.makeText(DxdApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void shortTimeTextToast(String text) {
        Toast.makeText(DxdApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
