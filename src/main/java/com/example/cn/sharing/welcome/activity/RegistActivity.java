/*
 * Phone-number login screen filled in through CommonBaseActivity's hooks: commonInitView binds the
 * views and creates a 60-second timer, and commonFunction blanks the stored user id and wires two
 * buttons. The send button checks the number with ConstUtils.isMobileNO and requests an SMS code;
 * a reply with code "1" starts the countdown that locks the button. The login button checks the
 * inputs, then sends the phone, the code and a stored device id. On a non-null RegisterBean it
 * saves the user and opens MainActivity. Back finishes this screen and calls
 * App.removeAllActivity.
 */
package com.example.cn.sharing.welcome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonHttp.okhttp.utils.FastJsonUtil;
import com.example.cn.sharing.commonModel.BaseBean;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.CommonPopupUtils;
import com.example.cn.sharing.commonUtils.ConstUtils;
import com.example.cn.sharing.commonUtils.SharedPreferencesUtil;
import com.example.cn.sharing.commonUtils.SoftInputUtils;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.welcome.App;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.MainActivity;

import java.util.concurrent.ConcurrentHashMap;

public class RegistActivity extends CommonBaseActivity {

    private EditText tvPhone;
    private Button btnNext;
    private EditText tvCode;
    private Button btn_get_yzm;
    private TimeCount time;
    private ImageView login_back;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_regist_layout;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View view) {
        tvPhone = (EditText) findViewById(R.id.edit_phone);
        btnNext = (Button) findViewById(R.id.btn_login);
        tvPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        tvCode = (EditText) findViewById(R.id.edit_yzm);
        btn_get_yzm = (Button) findViewById(R.id.btn_send);
        login_back = findViewById(R.id.login_back);
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Counts 60000 ms in 1000 ms ticks. The timer is created here but started only after a
        // successful send. onTick labels whole seconds left, so 59999 ms shows "59s".
        time = new TimeCount(60000, 1000);

    }

    @Override
    protected void commonFunction() {
        // Entering this screen logs the user out: clearUser blanks the id, so the id checks in
        // WelcomActivity and StartActivity route back here until a login succeeds.
        clearUser();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputUtils.hideSoftInputFromWindow(tvPhone, RegistActivity.this);
                // The checks run in order and stop at the first failure: empty phone, empty code,
                // phone not 11 characters, code not 6 characters. For example, a 10-digit phone
                // with a filled code gets the phone format message. Only trimmed text is measured.
                if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号码", mContext);
                    return;
                }
                if (TextUtils.isEmpty(tvCode.getText().toString().trim())) {
                    ToastUtils.show("请输入验证码", mContext);
                    return;
                }
                if (tvPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.show("您输入的手机号码格式有误,请重新输入", mContext);
                    return;
                }
                if (tvCode.getText().toString().trim().length() != 6) {
                    ToastUtils.show("您输入的验证码格式有误,请重新输入", mContext);
                    return;
                }
                postYzm();
            }
        });
        btn_get_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = tvPhone.getText().toString();

                if (ConstUtils.isMobileNO(phoneNumber + "")) {
                    CommonLoadingUtils.getInstance().showLoading(v);
                    getYzm();
                } else {
                    CommonPopupUtils.getInstance().showMessage(v, "提示", "请输入您的正确手机号");

                }
            }
        });
    }

    /**
     * Keeps the saved model but sets its id to "", so each TextUtils.isEmpty(id) check treats the
     * user as logged out. When no model is saved, nothing is written.
     */
    private void clearUser() {
        RegisterBean userModel = CommonUserHelper.getUserModel();
        if (userModel != null) {
            userModel.id = "";
            CommonUserHelper.saveUserData(userModel);
        }
    }

    @Override
    protected void commonDelayFunction() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks, which would otherwise keep changing btn_get_yzm after the
        // screen is gone.
        time.cancel();
    }

    private void getYzm() {
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        // Sends the phone text as telphone; the reply goes to okhttpCommonCallBack.
        params.put("telphone", tvPhone.getText().toString() + "");
        OkhttpCommonClient.sentGetRequest(CommonUrl.GET_YZM_INFO, params, okhttpCommonCallBack);
    }

    /**
     * Handles the send reply. The loading view closes and the body is parsed as BaseBean. Code "1"
     * counts as sent: it starts the countdown and hides the keyboard. Any other code shows the
     * server's msg. Comparing with "1".equals keeps a null code from throwing.
     */
    OkhttpCommonCallBack okhttpCommonCallBack = new OkhttpCommonCallBack() {
        @Override
        public void onSuccess(Object s) {
            CommonLoadingUtils.getInstance().closeFunction();
            BaseBean t = FastJsonUtil.toBean(s.toString(), BaseBean.class);
            if ("1".equals(t.getCode())) {
                Toast.makeText(mContext, "短信发送成功", Toast.LENGTH_SHORT).show();
                time.start();
                SoftInputUtils.hideSoftInputFromWindow(tvPhone, RegistActivity.this);
            } else {
                Toast.makeText(mContext, t.msg, Toast.LENGTH_SHORT).show();
                CommonLoadingUtils.getInstance().closeFunction();
            }
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };

    /**
     * Locks btn_get_yzm for the countdown. Each tick sets the disabled background, turns off
     * clicks and shows the seconds left. onFinish restores the label, the clicks and the drawable
     * background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btn_get_yzm.setBackgroundResource(R.drawable.bg_no_click);
            btn_get_yzm.setClickable(false);
            btn_get_yzm.setText(l / 1000 + "s");

        }

        @Override
        public void onFinish() {
            btn_get_yzm.setText("重新获取");
            btn_get_yzm.setClickable(true);
            btn_get_yzm.setBackgroundColor(Color.parseColor("#333333"));
            btn_get_yzm.setBackgroundResource(R.drawable.drawable_login_yzm_shape);
        }
    }

    private void postYzm() {
        CommonLoadingUtils.getInstance().showLoading(null);
        SharedPreferencesUtil sed = SharedPreferencesUtil.getInstance(getApplicationContext());
        // Device id read from the app's shared preferences and sent as device; device_type is sent
        // as a fixed value.
        String devId = sed.getData("global_umeng_devid");
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("telphone", tvPhone.getText().toString().trim());
        params.put("verify", tvCode.getText().toString().trim());
        params.put("device", devId);
        params.put("device_type", "1");

        // Uses the same GET client as the send request, but the reply goes to
        // okhttpCommonCallBackPost, which expects a RegisterBean.
        OkhttpCommonClient.sentGetRequest(CommonUrl.SMS_VALIDATE_INFO, params, okhttpCommonCallBackPost);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and calls App.removeAllActivity. Returning true consumes the
        // key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            App.removeAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built with RegisterBean.class. onSuccess casts its argument to RegisterBean, so it relies on
     * the client delivering that type or null.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost = new OkhttpCommonCallBack(RegisterBean.class) {
        @Override
        public void onSuccess(Object userModel) {
            CommonLoadingUtils.getInstance().closeFunction();
            // A non-null model is saved as the logged-in user before MainActivity opens; null
            // shows a login-failed popup and keeps this screen open.
            if (userModel != null) {
                // 保存登录用户数据
                CommonUserHelper.saveUserData((RegisterBean) userModel);
                Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                CommonPopupUtils.getInstance().showMessage(tvPhone, "登录失败", "登陆验证失败,请重新登录");
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        @Override
        public void onFaile(Object error) {
            CommonLoadingUtils.getInstance().closeFunction();
            // The error is cast to OkhttpException, so failures reaching this callback are
            // expected to be of that type.
            ToastUtil.show((OkhttpException) error, RegistActivity.this);
        }
    };

}
