/*
 * Lists the system messages, fetched once when the screen opens. commonInitView sets the title, a
 * back button that finishes the screen, and a RecyclerView whose adapter shows each message
 * object's title, content and time. commonFunction posts the user's id and token to the message
 * URL. On a reply with code "1" it turns the data array into JSON objects and hands them to that
 * adapter. It uses the OkHttpUtils library and org.json, not the app's own client.
 */
package com.example.cn.sharing.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * System messages (Index/getSysMessage), opened by a tap on a push notification.
 */
public class MessageActivity extends CommonBaseActivity {

    /**
     * Created in commonInitView, which CommonBaseActivity runs before commonFunction, so it is set
     * before any reply arrives.
     */
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
    }

    @Override
    protected void commonInitView(View view) {
        ((TextView) findViewById(R.id.comm_title)).setText("系统消息");
        findViewById(R.id.user_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, JSONObject item) {
                // optString gives an empty string for a missing key, so a message lacking a field
                // shows a blank text.
                helper.setText(R.id.tv_message_title, item.optString("title"));
                helper.setText(R.id.tv_message_content, item.optString("content"));
                helper.setText(R.id.tv_message_time, item.optString("time"));
            }
        };
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void commonFunction() {
        Map<String, String> map = new HashMap<>();
        // Without a logged-in user, the request goes out with no parameters.
        if (CommonUserHelper.getUserModel() != null) {
            map.put("id", CommonUserHelper.getUserModel().id);
            map.put("token", CommonUserHelper.getUserModel().token);
        }
        OkHttpUtils.post(CommonUrl.URL_GET_MESSAGE).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws when code or msg is missing, which lands in the catch below
                    // and leaves the list unchanged; a code other than "1" shows msg and keeps the
                    // old rows.
                    if (!jsonObject.getString("code").equals("1")) {
                        ToastUtil.show(jsonObject.getString("msg"));
                        return;
                    }
                    JSONArray data = jsonObject.getJSONArray("data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        // getJSONObject throws on any element that is not an object, so one such
                        // element drops the whole reply.
                        list.add(data.getJSONObject(i));
                    }
                    if (list.isEmpty()) {
                        ToastUtil.show("暂无消息");
                    }
                    // This runs for an empty list as well, so the old rows are cleared while the
                    // toast says there are none.
                    mAdapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void commonDelayFunction() {
    }
}
