/*
 * A feedback form for one banner, whose id comes from the intent. On submit the text is trimmed,
 * an empty text is refused with a toast, and the rest is posted with the user's id, token and
 * banner_id. The server's msg is shown as a toast, and the screen closes only when code is "1".
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback on a question banner: the text typed goes to Index/addBannerFeedback with the banner id.
 */
public class ExamineActivity extends CommonBaseActivity {

    private String mBannerId;
    private EditText etContent;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_examine;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        // Sent as banner_id. A missing extra leaves it null, and the map then carries null for
        // that key.
        mBannerId = intent.getStringExtra("id");
    }

    @Override
    protected void commonInitView(View view) {
        ((TextView) findViewById(R.id.comm_title)).setText("问题反馈");
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.user_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that text made only of spaces counts as empty.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                addFeedback(content);
            }
        });
    }

    private void addFeedback(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("banner_id", mBannerId);
        map.put("content", content);
        OkHttpUtils.post(CommonUrl.URL_ADDBANNERFEEDBACK).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A body that is not JSON, or that lacks msg or code, throws JSONException. The
                // exception is only printed, and the screen stays open.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    ToastUtil.show(jsonObject.getString("msg"));
                    if (jsonObject.getString("code").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void commonFunction() {
    }

    @Override
    protected void commonDelayFunction() {
    }
}
