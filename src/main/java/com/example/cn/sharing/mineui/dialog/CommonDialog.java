/*
 * A dialog whose message and two button labels come from the constructor; setCustomView fills the
 * dialog_common layout and wires each button to mListener.
 */
package com.example.cn.sharing.mineui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;

/**
 * Message with a cancel and a confirm button; both only report to the listener, which closes it.
 */
public class CommonDialog extends BaseDialog {

    private final String mMessage;
    private final String mCancelText;
    private final String mOkText;
    /**
     * Not final, so a subclass can pass null to super and install its own listener later through
     * setListener.
     */
    private OnCommonClickListener mListener;

    public CommonDialog(Context context, String message, String cancelText, String okText, OnCommonClickListener listener) {
        super(context, R.style.DialogStyle);
        mMessage = message;
        mCancelText = cancelText;
        mOkText = okText;
        mListener = listener;
    }

    /**
     * Package-private, so only classes in this package, such as the subclasses here, can replace
     * the listener.
     */
    void setListener(OnCommonClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_message)).setText(mMessage);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvCancel.setText(mCancelText);
        tvOk.setText(mOkText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read at click time, so a listener set after the view was built
                // still receives the taps.
                mListener.onCancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDone();
            }
        });
    }

    public interface OnCommonClickListener {
        void onCancel();

        void onDone();
    }
}
