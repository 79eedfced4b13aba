package com.example.cn.sharing.zzc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stamps to dates.
 */
public class DayTimeUtil {

    /** A millisecond stamp as "yyyy-MM-dd HH:mm:ss". */
    public static String stamp2Date(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
