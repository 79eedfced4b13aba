/*
 * Builds a bottom, full-width sheet from dialog_share and maps each of its five share views to a
 * number by its place in TARGETS; taps report that number, or a cancel, to the listener if one is
 * set.
 */
package com.example.cn.sharing.mineui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;

/**
 * Bottom sheet of share targets: onShare(1..5) = WeChat, WeChat moments, Sina, QQ, QZone.
 */
public class ShareDialog extends BaseDialog {

    /**
     * Order matters: index i reports i + 1, so reordering these ids changes the share code each
     * view sends.
     */
    private static final int[] TARGETS = {R.id.tv_share1, R.id.tv_share2, R.id.tv_share3, R.id.tv_share4, R.id.tv_share5};
    private OnShareListener mListener;

    public ShareDialog(Context context) {
        super(context, R.style.DialogStyle);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_share);
        // full width: only after the content is set, which sizes a dialog window to its content
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < TARGETS.length; i++) {
            // A fresh final copy per pass gives each listener its own value; i = 2 binds tv_share3
            // to onShare(3).
            final int share = i + 1;
            findViewById(TARGETS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when tapped, so a listener set after the view is built still works;
                    // with none set, a tap does nothing.
                    if (mListener != null) {
                        mListener.onShare(share);
                    }
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShareCancel();
                }
            }
        });
    }

    public interface OnShareListener {
        void onShareCancel();

        void onShare(int share);
    }
}
