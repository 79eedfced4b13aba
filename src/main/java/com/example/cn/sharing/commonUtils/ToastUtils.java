/*
 * Shows a message as a short toast, like ToastUtil.showToast with the same argument order.
 */
package com.example.cn.sharing.commonUtils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast.
 */
public class ToastUtils {

    public static void show(String message, Context context) {
        Toast.makeText( context, message, Toast.LENGTH_SHORT ).show();
    }
}
