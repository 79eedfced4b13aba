package com.example.cn.sharing.mineui.dialog;

import android.content.Context;

/**
 * Shows a service phone number; "呼叫" and "取消" only report to the listener, which dials or closes.
 */
public class CustomServiceDialog extends CommonDialog {

    public CustomServiceDialog(Context context, String phone) {
        super(context, "客服电话：" + phone, "取消", "呼叫", null);
    }

    public void setOnCustomServiceListener(final OnCustomServiceListener listener) {
        setListener(new OnCommonClickListener() {
            @Override
            public void onCancel() {
                listener.onCustomServiceCancel();
            }

            @Override
            public void onDone() {
                listener.onCustomServiceCall();
            }
        });
    }

    public interface OnCustomServiceListener {
        void onCustomServiceCall();

        void onCustomServiceCancel();
    }
}
