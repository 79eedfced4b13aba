package com.example.cn.sharing.commonUtils;

import android.content.Context;
import android.widget.Toast;

import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;

/**
 * Toasts of messages and of failed requests.
 */
public class ToastUtil {

    public static void showToast(String message, Context context) {
        Toast.makeText( context, message, Toast.LENGTH_SHORT ).show();
    }

    /** Shows the readable message of a failed OkhttpCommonClient request. */
    public static void show(OkhttpException e, Context context) {
        showToast( e.exception, context );
    }
}
