/*
 * A dialog that transfers a monthly order to another user. Call newInstance, then setActivity and
 * setData, then build: build reads mItem for the title, and every toast uses mActivity. Submit
 * first sends a GET request with the typed phone number to find the target user. Only when that
 * succeeds does transfer POST the order id and the found user's id. Success toasts and closes the
 * dialog. A failure in either step only toasts the error and leaves the dialog open, so the user
 * can correct the number and retry.
 */
package com.example.cn.sharing.zzc.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.entity.PersonalBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Transfers a monthly order to another user: the user is found by phone (Mine/getUserByTelphone),
 * then the order is moved to them (Mine/transferMonthOrder) and the dialog closes.
 */
public class TransDialog extends BaseDialog {

    /**
     * Used only as the context for toasts.
     */
    private Activity mActivity;
    /**
     * The order being moved: its info name and car number form the title, and its info id is sent
     * as order_id.
     */
    private PersonalBean mItem;
    private TextView mTvTitle;
    private EditText mEtPhone;
    private View mTvSubmit;

    private TransDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static TransDialog newInstance(Context context) {
        TransDialog dialog = new TransDialog(context, R.style.DialogStyle);
        dialog.show();
        return dialog;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_input);
        mTvTitle = findViewById(R.id.tv_title);
        mEtPhone = findViewById(R.id.et_input);
        mEtPhone.setHint("对方手机号");
        // TYPE_CLASS_PHONE brings up a phone keypad.
        mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        mTvSubmit = findViewById(R.id.tv_submit);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TransDialog setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public TransDialog setData(PersonalBean item) {
        mItem = item;
        return this;
    }

    public TransDialog build() {
        // mItem has to be set by setData before this call.
        mTvTitle.setText("转让 " + mItem.getInfoName() + " " + mItem.getCar_number());
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map is built on every tap, so a retry never reuses the previous
                // attempt's parameters.
                ConcurrentHashMap<String, String> params = userParams();
                // The phone number is only trimmed; whether it matches a user is decided by the
                // server's reply.
                params.put("telphone", mEtPhone.getText().toString().trim());
                OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GETUSERBYTELPHONE, params, new ResultCallBack(RegisterBean.class) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is cast to RegisterBean, the class passed to the callback,
                        // and its id becomes the transfer target.
                        transfer(((RegisterBean) o).id);
                    }
                });
            }
        });
        show();
        return this;
    }

    /**
     * The second step runs only from the lookup's success path, with the resolved user id.
     */
    private void transfer(String userId) {
        ConcurrentHashMap<String, String> params = userParams();
        params.put("order_id", mItem.getInfoId());
        params.put("transfer_id", userId);
        OkhttpCommonClient.sentPostRequest(CommonUrl.URL_TRANSFERMONTHORDER, params, new ResultCallBack(String.class) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("转让成功", mActivity);
                // The dialog closes only after the transfer succeeds.
                dismiss();
            }
        });
    }

    /**
     * Reads the signed-in user's id and token each time, so both requests carry the current
     * credentials.
     */
    private ConcurrentHashMap<String, String> userParams() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        // ConcurrentHashMap rejects null values, so a null id or token throws here instead of
        // sending the request.
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        return params;
    }

    /** A failed step shows the server's message and keeps the dialog open. */
    private abstract class ResultCallBack extends OkhttpCommonCallBack {
        /**
         * Passes the expected response class to OkhttpCommonCallBack for each step.
         */
        ResultCallBack(Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onFaile(Object o) {
            // The failure object is cast to OkhttpException, and its exception text is what the
            // toast shows.
            ToastUtils.show(((OkhttpException) o).exception, mActivity);
        }
    }
}
