/*
 * Sends the trimmed feedback text in one POST, with the stored user's id and token. Success shows
 * a toast and closes the screen; failure shows the error and keeps the text for another try. Only
 * onClick does any work here, and the other base-class hooks are empty.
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
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.welcome.CommonUserHelper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 意见反馈: sends the typed text to Mine/saveFeedback.
 */
public class FeedBackActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Feedback text box, read when the submit view is pressed.
     */
    private EditText et_content;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View view) {
        ((TextView) findViewById(R.id.comm_title)).setText("意见反馈");
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.user_info_back).setOnClickListener(this);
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
                // Trimmed first, so text made only of spaces or newlines counts as empty and is
                // rejected.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    com.example.cn.sharing.zzc.util.ToastUtil.show("请输入反馈内容");
                    // Returning here ends the click, so no request is sent.
                    return;
                }
                ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
                params.put("id", CommonUserHelper.getUserModel().id);
                params.put("token", CommonUserHelper.getUserModel().token);
                params.put("content", content);
                OkhttpCommonClient.sentPostRequest(CommonUrl.IMAGE_FEEDBACK, params, new OkhttpCommonCallBack(String.class) {
                    @Override
                    public void onSuccess(Object o) {
                        com.example.cn.sharing.zzc.util.ToastUtil.show("提交成功");
                        // The screen closes only after the server accepts the feedback.
                        finish();
                    }

                    @Override
                    public void onFaile(Object o) {
                        // On failure the typed text stays in the box.
                        ToastUtil.show((OkhttpException) o, FeedBackActivity.this);
                    }
                });
                break;
        }
    }
}
