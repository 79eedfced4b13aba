package com.example.cn.sharing.zzc.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast on the application context: init once at start, then show from anywhere.
 */
public class ToastUtil {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
