package com.example.cn.sharing.zzc.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 text (the server keeps nicknames so).
 */
public class Base64Utils {

    /** The UTF-8 text that s encodes; s itself when it is empty or not Base64. */
    public static String decodeToString(String s) {
        if (TextUtils.isEmpty(s))
            return s;
        try {
            return new String(Base64.decode(s, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
