/*
 * Helpers for the status bar and window insets. setTranslucentStatus lays content under a
 * transparent bar. setStatusBarDarkTheme toggles dark icons. setStatusBarColor paints the bar, and
 * setRootViewFitsSystemWindows decides whether the layout's root pads itself clear of the bars.
 * Each helper returns early or does nothing on API levels that lack the feature.
 */
package com.example.cn.sharing.zzc.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar (GlobalUtil.setBarStatusTranslate).
 */
public class StatusBarUtil {

    /** Whether the layout's root keeps clear of the system bars. */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The root is null before a content view is set. In that case nothing changes.
        View root = content.getChildAt(0);
        if (root != null)
            root.setFitsSystemWindows(fitSystemWindows);
    }

    /** Lays the content under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        // setStatusBarColor only exists from API 21, so older systems keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = activity.getWindow();
        // The translucent flag would override the bar colour, and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The new bits are ORed into the existing flags so other visibility flags survive.
        // LAYOUT_FULLSCREEN extends content under the bar, and LAYOUT_STABLE keeps the insets
        // steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A colour of 0 is fully transparent.
        window.setStatusBarColor(0);
    }

    /** dark: dark icons. Answers false where the system can't change them. */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. Below that the method returns false
        // and changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-bar bit is set or cleared; all other flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().setStatusBarColor(color);
    }
}
