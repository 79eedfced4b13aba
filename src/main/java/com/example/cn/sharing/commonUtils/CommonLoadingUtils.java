/*
 * Keeps one modal loading dialog for the whole app, shared by every caller through the single
 * instance. showLoading first closes any dialog still held, then picks an activity to host a new
 * one and shows a bare ProgressBar on a transparent window. closeFunction dismisses the dialog and
 * forgets it.
 */
package com.example.cn.sharing.commonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.example.cn.sharing.commonBaseActivity.AppManager;
import com.example.cn.sharing.zzc.util.NetUtils;

/**
 * The loading circle over the current screen while a request runs.
 */
public class CommonLoadingUtils {

    private static CommonLoadingUtils instance;
    private Dialog mDialog;

    public static synchronized CommonLoadingUtils getInstance() {
        if (instance == null)
            instance = new CommonLoadingUtils();
        return instance;
    }

    /** view: any view of the screen, or null for the screen in front. */
    public void showLoading(View view) {
        closeFunction();
        // The host is tried in order: the activity behind the view's context, then NetUtils'
        // current activity, then the newest AppManager screen; without a usable host nothing is
        // shown.
        Activity activity = view == null ? null : findActivity( view.getContext() );
        if (activity == null)
            activity = NetUtils.currentActivity();
        if (activity == null)
            activity = AppManager.currentActivity();
        if (activity == null || activity.isFinishing())
            return;
        mDialog = new Dialog( activity );
        mDialog.setOwnerActivity( activity );
        mDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        mDialog.setContentView( new ProgressBar( activity ) );
        mDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        // Outside taps do not close the dialog; the back key still can, since the dialog stays
        // cancelable.
        mDialog.setCanceledOnTouchOutside( false );
        mDialog.show();
    }

    /** Hides the loading circle; does nothing when none is shown or its screen is gone. */
    public void closeFunction() {
        if (mDialog != null && mDialog.isShowing() && !mDialog.getOwnerActivity().isDestroyed())
            mDialog.dismiss();
        mDialog = null;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts until an Activity appears. A theme wrapper around an Activity
        // yields that Activity, while the application context ends at a base that is not a wrapper
        // and yields null.
        while (context instanceof ContextWrapper && !( context instanceof Activity ))
            context = ( (ContextWrapper) context ).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
