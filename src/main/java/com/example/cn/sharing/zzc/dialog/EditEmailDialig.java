/*
 * A BaseDialog that asks for an email address on the shared dialog_input layout. The expected
 * order is newInstance, then setOnSubmitClickListener, then build. build wires submit to the views
 * found in setCustomView and shows the dialog again. Cancel only dismisses. Submit passes the
 * trimmed text and the dialog itself to the listener, and the dialog does not close on its own, so
 * the listener has to dismiss it.
 */
package com.example.cn.sharing.zzc.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;

/**
 * Asks for an email address. Submit hands the trimmed text to the listener, which checks it,
 * saves it and closes the dialog.
 */
public class EditEmailDialig extends BaseDialog {

    private EditText mEtEmail;
    private View mTvSubmit;
    private OnSubmitClickListener mOnSubmitClickListener;

    private EditEmailDialig(Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static EditEmailDialig newInstance(Context context) {
        EditEmailDialig dialog = new EditEmailDialig(context, R.style.DialogStyle);
        // The dialog is already showing when it is returned; build calls show again after wiring
        // submit.
        dialog.show();
        return dialog;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.tv_title)).setText("填写邮箱");
        mEtEmail = findViewById(R.id.et_input);
        mEtEmail.setHint("请输入邮箱");
        // The email address variation asks the keyboard for an address layout. It does not
        // validate the text.
        mEtEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mTvSubmit = findViewById(R.id.tv_submit);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public EditEmailDialig setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        mOnSubmitClickListener = onSubmitClickListener;
        return this;
    }

    public EditEmailDialig build() {
        // The listener is read at tap time. If none is set, submit does nothing and the dialog
        // stays open.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubmitClickListener != null) {
                    mOnSubmitClickListener.onSubmitClick(EditEmailDialig.this, mEtEmail.getText().toString().trim());
                }
            }
        });
        show();
        return this;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(EditEmailDialig dialog, String content);
    }
}
