/*
 * Collects one plate number and posts it, with the stored user's id and token, to the add-car
 * endpoint. On success it sets a result code and closes; on failure it shows the error and stays
 * open. Views and clicks are wired in commonInitView, and the other base-class hooks here are
 * empty.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.welcome.CommonUserHelper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 添加车辆: one plate number, saved with Mine/addCard. Answers RESULT_CODE_PAY_ADD_CAR_DIALOG so
 * the pay sheet reloads its car list.
 */
public class AddCarsActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Plate input; it is read only when the btn_login view is pressed.
     */
    private EditText et_car_number;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_add_cars;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View view) {
        ((TextView) findViewById(R.id.comm_title)).setText("添加车辆");
        et_car_number = findViewById(R.id.et_car_number);
        findViewById(R.id.user_info_back).setOnClickListener(this);
        // btn_login is the only view that starts addCar.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.btn_login:
                addCar();
                break;
        }
    }

    private void addCar() {
        // Trimmed and upper-cased before the check, so " ab123 " is sent as "AB123". A field of
        // only spaces becomes empty and is rejected just below.
        String number = et_car_number.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(number)) {
            com.example.cn.sharing.zzc.util.ToastUtil.show("请输入车牌号");
            return;
        }
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        // Credentials are read from the stored user model for each request, once per field.
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("number", number);
        OkhttpCommonClient.sentPostRequest(CommonUrl.URL_ADD_CAR, params, new OkhttpCommonCallBack(String.class) {
            @Override
            public void onSuccess(Object o) {
                com.example.cn.sharing.zzc.util.ToastUtil.show("添加成功");
                // The result code is set only here. Leaving through the back view calls finish
                // with the default RESULT_CANCELED, so the caller gets no reload signal.
                setResult(CommonConst.RESULT_CODE_PAY_ADD_CAR_DIALOG);
                finish();
            }

            @Override
            public void onFaile(Object o) {
                // On failure the screen stays open with the typed plate, so the user can press
                // again.
                ToastUtil.show((OkhttpException) o, AddCarsActivity.this);
            }
        });
    }
}
