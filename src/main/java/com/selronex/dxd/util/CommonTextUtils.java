/*
 * Static string helpers: blank-or-"null" checks with trimming, pulling the first unsigned decimal
 * number out of text, DecimalFormat renderings of doubles, and turning numeric strings into ints
 * (a price in hundredths, or a truncated count).
 */
package com.selronex.dxd.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本、字符串等用到的公共处理方法类
 */
public class CommonTextUtils {
    /**
     * 获得human处理过后的字符串
     * 
     * @param text
     * @return
     */
    public final static String getHumanString(String text) {
        // A null, empty or "null" input gives "", and anything else is trimmed.
        return CommonTextUtils.isEmpty(text) ? "" : text.trim();
    }

    /**
     * 获得human处理过后的字符串
     * 
     * @param text
     * @return
     */
    public final static String getHumanString(String text, String defalult) {
        return CommonTextUtils.isEmpty(text) ? defalult : text.trim();
    }

    /**
     * 判断字符串是否为空或为"null"
     * 
     * @param text
     * @return
     */
    public final static boolean isEmpty(String text) {
        // Any letter case of "null" counts as empty, not just null or "".
        return (TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text)) ? true
                : false;
    }

    /**
     * 获取字符串中的第一个数字
     * 
     * @param content
     * @return
     */
    public static String getNumbers(String content) {
        // Signs are not captured, so "-3.5kg" gives "3.5". A leading zero stops the match, so
        // "012.5" gives "0".
        String regEx = "([1-9]+[0-9]*|0)(\\.[\\d]+)?";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        if (m.find()) {
            return m.group(0);
        }

        // Null means the text holds no digit.
        return null;
    }

    public static String formatDouble(double p) {
        // DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("####0");
        return df.format(p);
    }

    public static String formatNumberWithSign1(double p) {
        // 3.14 gives "+3.1" and -2 gives "-2.0".
        DecimalFormat df = new DecimalFormat("+#####0.0;-#####0.0");
        return df.format(p);
    }

    public static String formatNumberWithSign(double p) {
        DecimalFormat df = new DecimalFormat("+#####0;-#####0");
        return df.format(p);
    }

    public static String formatPrice(double p) {
        // 3.456 gives "3.46". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("####0.00");
        return df.format(p);
    }

    public static int formatPrice(String str) {
        BigDecimal b1 = new BigDecimal(str);
        BigDecimal b2 = new BigDecimal(100);
        // intValue truncates, so "12.345" gives 1234.500 and then 1234.
        int pp = b1.multiply(b2).intValue();
        return pp;
    }

    public static int formatCount(String str) {
        Double dd = Double.valueOf(str);
        // The fraction is dropped, so "3.9" gives 3.
        int pp = dd.intValue();
        return pp;
    }
}
