package com.example.cn.sharing.commonUtils;

import android.app.AlertDialog;
import android.view.View;

/**
 * A message box with a title and one button.
 */
public class CommonPopupUtils {

    private static CommonPopupUtils instance;

    public static synchronized CommonPopupUtils getInstance() {
        if (instance == null)
            instance = new CommonPopupUtils();
        return instance;
    }

    /** view: a view of the screen the box shows over. */
    public void showMessage(View view, String title, String message) {
        new AlertDialog.Builder( view.getContext() )
                .setTitle( title )
                .setMessage( message )
                .setPositiveButton( "确定", null )
                .show();
    }
}
