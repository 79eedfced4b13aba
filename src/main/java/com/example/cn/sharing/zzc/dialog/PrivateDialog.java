/*
 * Shows a centred dialog that cannot be cancelled, with two text links that each open an activity,
 * plus cancel and submit buttons. newInstance makes and shows it; a caller may replace the two
 * button listeners and then calls build, which attaches them and shows it again. Both default
 * listeners only dismiss.
 */
package com.example.cn.sharing.zzc.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;
import com.example.cn.sharing.zzc.activity.NoProblemWebviewActivity;
import com.example.cn.sharing.zzc.activity.UserWebviewActivity;

public class PrivateDialog extends BaseDialog {

    /**
     * Each newInstance call overwrites this with the dialog it makes.
     */
    private static PrivateDialog mUtilsDialog;
    private View mTvDialogBottomSubmit;
    private View mTvDialogBottomCancel;
    /**
     * Replace these before build; build copies the field's current value onto the button.
     */
    public View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };
    public View.OnClickListener mSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    private PrivateDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
    }

    private PrivateDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static PrivateDialog newInstance(Context context) {
        return newInstance(context, R.style.DialogStyle);
    }

    public static PrivateDialog newInstance(Context context, int theme) {
        mUtilsDialog = new PrivateDialog(context, theme);
        // With cancelable false, the back key and touches outside do not close it, so the buttons
        // are the way out.
        mUtilsDialog.setCancelable(false);
        mUtilsDialog.show();
        return mUtilsDialog;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_private);
        mTvDialogBottomCancel = findViewById(R.id.tv_dialog_bottom_cancel);
        mTvDialogBottomSubmit = findViewById(R.id.tv_dialog_bottom_submit);
        TextView mTvUser = findViewById(R.id.tv_user);
        mTvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), UserWebviewActivity.class));
            }
        });
        TextView mTvNoProblem = findViewById(R.id.tv_no_problem);
        mTvNoProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), NoProblemWebviewActivity.class));
            }
        });
    }

    /**
     * Attaches whatever listeners are set now and shows the dialog again, and returns it.
     */
    public PrivateDialog build() {
        mTvDialogBottomCancel.setOnClickListener(mCancelClickListener);
        mTvDialogBottomSubmit.setOnClickListener(mSubmitClickListener);
        show();
        return this;

    }


}
