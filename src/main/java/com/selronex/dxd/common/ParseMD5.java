/*
 * Hashes a value with the constant salt appended into the lower-case hex form the requests carry;
 * it is one static method with no state.
 */
package com.selronex.dxd.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The request hash: lower-case 32-character MD5 of the value followed by the app's salt.
 */
public class ParseMD5 {
    private static final String SALT = "dxd@selronex#2016";

    public static String parseStrToMd5L32WithSLAT(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The salt goes after the value and both are encoded as UTF-8, so the same text gives
            // the same hash on every device.
            byte[] bytes = md5.digest((str + SALT).getBytes("UTF-8"));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masks each signed byte to 0..255 and pads it to two hex digits: -1 gives "ff"
                // and 10 gives "0a", so 16 bytes give 32 characters.
                result.append(String.format("%02x", b & 0xff));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both failures are rethrown unchecked; the Java platform must provide MD5 and UTF-8,
            // so callers need no catch.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
