package com.example.cn.sharing.commonUtils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

/**
 * Status bar colour and icon shade.
 */
public class StatusBarUtil {

    /** dark: dark icons on the bar; colorId: the bar's colour resource. */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        activity.getWindow().addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        com.example.cn.sharing.zzc.util.StatusBarUtil.setStatusBarColor( activity, ContextCompat.getColor( activity, colorId ) );
        com.example.cn.sharing.zzc.util.StatusBarUtil.setStatusBarDarkTheme( activity, dark );
    }
}
