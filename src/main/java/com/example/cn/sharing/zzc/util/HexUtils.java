package com.example.cn.sharing.zzc.util;

import java.nio.charset.Charset;

/**
 * Hex text.
 */
public class HexUtils {

    /** The UTF-8 bytes of s as upper-case hex, e.g. "01" gives "3031". */
    public static String stringToHexString(String s) {
        StringBuilder hex = new StringBuilder();
        for (byte b : s.getBytes(Charset.forName("UTF-8"))) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
