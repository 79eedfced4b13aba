package com.example.cn.sharing.zzc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of day and dates as the screens show and send them.
 */
public class ChangeDateForm {

    /** The time of day, "HH:mm". */
    public static String getTime2(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Compares two "HH:mm" times: 1 when end is before start, 2 when equal, 3 when end is after
     * start, 0 when either can't be read.
     */
    public static int getTimeC(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        try {
            int c = format.parse(end).compareTo(format.parse(start));
            return c < 0 ? 1 : c == 0 ? 2 : 3;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The date days after nowMillis, "yyyy-MM-dd". */
    public static String addNetDay(int days, long nowMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(nowMillis + days * 24L * 3600 * 1000));
    }
}
