/*
 * Watches the decor view's layout passes and compares each new visible-frame height with the last
 * one. A large drop is reported as a keyboard show and a large rise as a hide. Only one listener
 * is held, and setting another replaces it.
 */
package com.example.cn.sharing.zzc.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the system soft keyboard opens or closes, from the change of the window's visible
 * height.
 */
public class SoftKeyBoardListener {

    private final View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first pass only records the baseline, so nothing is reported for it.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = height;
                    return;
                }
                // Differences under 200px are bars and the like, not a keyboard.
                if (mListener != null && mVisibleHeight - height > 200) {
                    // Example: a visible height of 1920 followed by 1100 gives keyBoardShow(820).
                    // The baseline moves on every pass, even unreported ones, so several small
                    // steps that add up past 200 report nothing.
                    mListener.keyBoardShow(mVisibleHeight - height);
                } else if (mListener != null && height - mVisibleHeight > 200) {
                    mListener.keyBoardHide(height - mVisibleHeight);
                }
                mVisibleHeight = height;
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
