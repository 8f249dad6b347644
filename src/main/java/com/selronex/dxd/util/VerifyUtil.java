package com.selronex.dxd.util;

import java.util.regex.Pattern;

/**
 * Input checks for forms.
 */
public class VerifyUtil {

    /**
     * 手机号: 11 digits starting with 1 and a second digit from 3 to 9, e.g. "13812345678".
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
