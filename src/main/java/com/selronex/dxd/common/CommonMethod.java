package com.selronex.dxd.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared helpers: prices (the server counts in fen), times, phone numbers and image options.
 */
public class CommonMethod {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /** Fen as yuan with two decimals and the currency sign: 1250 gives "￥12.50". */
    public static String showPrice(int price) {
        return "￥" + prasePrice(price);
    }

    /** Fen as yuan with two decimals: 1250 gives "12.50". */
    public static String prasePrice(int price) {
        return new BigDecimal(price).movePointLeft(2).setScale(2).toPlainString();
    }

    /** Fen as yuan without trailing zeros: 5000 gives "50", 1250 gives "12.5". */
    public static String showFreePrice(int price) {
        BigDecimal yuan = new BigDecimal(price).movePointLeft(2).stripTrailingZeros();
        return yuan.scale() < 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
    }

    /** A time as "yyyy-MM-dd HH:mm"; Unix seconds or milliseconds are converted, text is kept. */
    public static String getTime(String time) {
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /** The date part only, "yyyy-MM-dd". */
    public static String getTime2(String time) {
        String result = formatTime(time, "yyyy-MM-dd");
        return result.length() > 10 && result.charAt(4) == '-' ? result.substring(0, 10) : result;
    }

    private static String formatTime(String time, String pattern) {
        if (time == null) {
            return "";
        }
        if (!time.matches("\\d{9,13}")) {
            return time;
        }
        long millis = Long.parseLong(time);
        if (time.length() <= 10) {
            millis *= 1000;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Cached in memory and on disk; a light grey block while loading, when empty or failed. */
    public static DisplayImageOptions getDefualtImageOptions() {
        ColorDrawable placeholder = new ColorDrawable(Color.rgb(0xEE, 0xEE, 0xEE));
        return cached().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder).build();
    }

    /** Cached in memory and on disk; loadingRes while loading, failRes when empty or failed. */
    public static DisplayImageOptions getDefualtImageOptions(int loadingRes, int failRes) {
        return cached().showImageOnLoading(loadingRes).showImageForEmptyUri(failRes)
                .showImageOnFail(failRes).build();
    }

    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
