/*
 * Builds a bottom, full-width sheet from dialog_choice with its two rows relabelled for photo and
 * album; each tap reads the listener at click time and does nothing while none is set.
 */
package com.example.cn.sharing.mineui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;

/**
 * Bottom sheet to take a photo, pick one from the album or cancel; each only reports to the listener.
 */
public class PhoneDialog extends BaseDialog {

    private OnCustomServiceListener mListener;

    public PhoneDialog(Context context) {
        super(context, R.style.DialogStyle);
        // Gravity is set on the window in the constructor, before any content exists, and keeps
        // the sheet at the screen bottom.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * May be called before or after the view is built, since the click handlers read mListener
     * only when tapped.
     */
    public void setOnCustomServiceListener(OnCustomServiceListener listener) {
        mListener = listener;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_choice);
        // full width: only after the content is set, which sizes a dialog window to its content
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvFirst = findViewById(R.id.tv_first);
        TextView tvSecond = findViewById(R.id.tv_second);
        // The labels are set in code, replacing whatever text the dialog_choice layout holds for
        // these two rows.
        tvFirst.setText("拍照");
        tvSecond.setText("从相册选择");
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomTakePhone();
                }
            }
        });
        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomAlbum();
                }
            }
        });
        // tv_cancel is looked up inline because only its click, not its text, is set here.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomCancel();
                }
            }
        });
    }

    public interface OnCustomServiceListener {
        void onCustomTakePhone();

        void onCustomAlbum();

        void onCustomCancel();
    }
}
