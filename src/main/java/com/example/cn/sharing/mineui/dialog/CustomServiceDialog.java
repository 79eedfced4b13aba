package com.example.cn.sharing.mineui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;

/**
 * Shows a service phone number; "呼叫" and "取消" only report to the listener, which dials or closes.
 */
public class CustomServiceDialog extends BaseDialog {

    private final String mPhone;
    private OnCustomServiceListener mListener;

    public CustomServiceDialog(Context context, String phone) {
        super(context, R.style.DialogStyle);
        mPhone = phone;
    }

    public void setOnCustomServiceListener(OnCustomServiceListener listener) {
        mListener = listener;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_message)).setText("客服电话：" + mPhone);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvCancel.setText("取消");
        tvOk.setText("呼叫");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomServiceCancel();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomServiceCall();
                }
            }
        });
    }

    public interface OnCustomServiceListener {
        void onCustomServiceCall();

        void onCustomServiceCancel();
    }
}
