/*
 * Closes the soft keyboard for the window that view belongs to.
 */
package com.example.cn.sharing.commonUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard.
 */
public class SoftInputUtils {

    public static void hideSoftInputFromWindow(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
        // The view's window token picks the window; flags 0 adds no extra hide condition.
        imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
    }
}
