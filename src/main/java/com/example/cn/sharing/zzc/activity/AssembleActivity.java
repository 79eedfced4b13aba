/*
 * Shows one shop's group-buy offer and lets the user join it and pay for it with Alipay. Each
 * onResume calls getShopActivity, which posts shop_id and passes the returned data to
 * showActivity; showActivity fills the views and sets three shared fields: activity id, order id
 * and pay status. The join button reads those fields. With no status it calls addOrder, which
 * creates an order and then calls pay. With status "0" it pays the stored order, and any other
 * status opens AssembleSuccessActivity. pay gets a signed order string, runs PayTask on a worker
 * thread and passes the result to alipayResult on the main thread. Shop comments load once per
 * creation, and every request is tagged with the activity so onDestroy can cancel it.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonGlideUtils;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PayResult;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.entity.RuleArr;
import com.example.cn.sharing.zzc.util.Base64Utils;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
 * A shop's group buy (opened with "shop_id" and "type_id"): the shop, the offer with its discount
 * steps and the running group, the shop's comments; join, then pay by Alipay. A joined user pays
 * an unpaid order again or opens the group's state page.
 */
public class AssembleActivity extends CommonBaseActivity {

    /**
     * Both come from the launching intent. type_id "1" selects the fuel title; any other value,
     * null included, selects the car-wash title.
     */
    private String shop_id;
    private String type_id;
    private EmptyLayout empty_layout;
    private TextView tvJoin;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mCommentAdapter;
    /**
     * Stays null until the first successful activity load, so the join button does nothing before
     * then.
     */
    private String mActivityId;
    /**
     * Filled by showActivity from the server, or by addOrder after a new order is made. pay and
     * the state page both read it.
     */
    private String mOrderId;
    /** "" not joined, "0" joined and unpaid, else paid. */
    private String mPayStatus = "";

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_assemble;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        shop_id = intent.getStringExtra("shop_id");
        type_id = intent.getStringExtra("type_id");
    }

    @Override
    protected void commonInitView(View view) {
        empty_layout = findViewById(R.id.empty_layout);
        tvJoin = findViewById(R.id.btn_join);
        ((TextView) findViewById(R.id.tv_title)).setText("1".equals(type_id) ? "加油拼团" : "洗车拼团");
        findViewById(R.id.ll_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before getShopActivity has succeeded finds no activity id and is ignored.
                // This keeps addOrder from sending a null activity_id.
                if (TextUtils.isEmpty(mActivityId)) {
                    return;
                }
                if (TextUtils.isEmpty(mPayStatus)) {
                    addOrder();
                } else if (mPayStatus.equals("0")) {
                    pay(mOrderId);
                } else {
                    Intent intent = new Intent(AssembleActivity.this, AssembleSuccessActivity.class);
                    intent.putExtra("order_id", mOrderId);
                    startActivity(intent);
                }
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // Each comment row gets its nickname Base64-decoded, followed by two spaces and the score
        // with 分, for example "name  4.5分".
        mCommentAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_assemble_comment) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_name, Base64Utils.decodeToString(item.optString("nickname")) + "  " + item.optString("score") + "分");
                helper.setText(R.id.tv_content, item.optString("content"));
                helper.setText(R.id.tv_time, item.optString("time"));
            }
        };
        rvList.setAdapter(mCommentAdapter);
    }

    @Override
    protected void commonFunction() {
        // Comments load only here, once per creation. The activity data reloads in onResume
        // instead.
        getComments();
    }

    @Override
    protected void commonDelayFunction() {
    }

    /** Reloaded on every return, so a join or a pay attempt shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        getShopActivity();
    }

    /**
     * Id and token are read from the current user model on each call. Every request on this screen
     * starts from this map and adds its own keys.
     */
    private Map<String, String> userParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        return map;
    }

    /**
     * Shows the loading overlay until the answer or error arrives. A code other than "1" toasts
     * the server message and leaves the earlier state and views as they were.
     */
    private void getShopActivity() {
        Map<String, String> map = userParams();
        map.put("shop_id", shop_id);
        empty_layout.showLoading();
        OkHttpUtils.post(CommonUrl.URL_GETCARSERVICESHOPACTIVITY).params(map).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("拼团活动", s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.getString("code").equals("1")) {
                        ToastUtil.show(object.getString("msg"));
                        return;
                    }
                    // A missing key throws JSONException, which is only logged; the fields filled
                    // before the failing key keep their new values.
                    showActivity(object.getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In finally so that the overlay also hides on the early return for a non-"1"
                    // code and on a parse failure.
                    empty_layout.hideLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                empty_layout.hideLoading();
            }
        });
    }

    /**
     * Sets the three state fields first, so the click handler sees the server's state even if a
     * later view key is missing and throws.
     */
    private void showActivity(JSONObject data) throws JSONException {
        mActivityId = data.getString("activity_id");
        mOrderId = data.getString("order_id");
        mPayStatus = data.getString("pay_status");
        CommonGlideUtils.showImageView(this, R.mipmap.app_icon, data.getString("picture"), (ImageView) findViewById(R.id.iv_image));
        ((TextView) findViewById(R.id.tv_shop_name)).setText(data.getString("shop_name"));
        ((TextView) findViewById(R.id.tv_shop_address)).setText(data.getString("address"));
        ((TextView) findViewById(R.id.tv_shop_note)).setText(data.getString("note"));
        ((TextView) findViewById(R.id.tv_assemble_title)).setText(data.getString("title"));
        ((TextView) findViewById(R.id.tv_assemble_info)).setText(data.getString("info"));
        ((TextView) findViewById(R.id.tv_assemble_price)).setText("¥" + data.getString("price"));
        // The TypeToken keeps the element type List<RuleArr> through erasure, so Gson builds
        // RuleArr objects instead of maps.
        List<RuleArr> rules = new Gson().fromJson(data.getJSONArray("rule_arr").toString(), new TypeToken<List<RuleArr>>() {
        }.getType());
        String people = data.getString("people");
        // The result is split on ";". Two parts mean "still needed;next discount": "2;8" with
        // people "3" reads 已有3人参团，还差2人享8折. One part means the top discount: "7" reads 享最高7折.
        String[] sub = GlobalUtil.getHaveSub(rules, people).split(";");
        ((TextView) findViewById(R.id.tv_assemble_people)).setText(sub.length == 2
                ? "已有" + people + "人参团，还差" + sub[0] + "人享" + sub[1] + "折"
                : "已有" + people + "人参团，享最高" + sub[0] + "折");
        ((TextView) findViewById(R.id.tv_assemble_time)).setText("距拼团结束 " + GlobalUtil.getTimes(data.getString("times")));
        // Label states match the click handler: empty shows 立即参团, "0" shows 去支付, anything else
        // shows 查看拼团.
        tvJoin.setText(TextUtils.isEmpty(mPayStatus) ? "立即参团" : mPayStatus.equals("0") ? "去支付" : "查看拼团");
    }

    /**
     * Posts shop_id for the comment list. A non-"1" code or a parse error leaves the list
     * unchanged, and there is no onError handling of its own.
     */
    private void getComments() {
        Map<String, String> map = userParams();
        map.put("shop_id", shop_id);
        OkHttpUtils.post(CommonUrl.URL_GETCARSERVICESHOPCOMMENT).params(map).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("1")) {
                        JSONArray array = object.getJSONArray("data");
                        List<JSONObject> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.getJSONObject(i));
                        }
                        // setNewData replaces all rows rather than appending.
                        mCommentAdapter.setNewData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 参团: makes the unpaid group order, then pays it. */
    private void addOrder() {
        Map<String, String> map = userParams();
        map.put("shop_id", shop_id);
        map.put("activity_id", mActivityId);
        empty_layout.showLoading();
        OkHttpUtils.post(CommonUrl.URL_ADDCARSERVICEORDERS).params(map).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("参团", s);
                try {
                    JSONObject object = new JSONObject(s);
                    // The server message is toasted whether the order was made or refused.
                    ToastUtil.show(object.getString("msg"));
                    if (object.getString("code").equals("1")) {
                        // The new order is stored with status "0" before paying. A tap before the
                        // next reload then pays this order again instead of creating a second one,
                        // and onResume later replaces both values with the server's.
                        mOrderId = object.getJSONObject("data").getString("id");
                        mPayStatus = "0";
                        pay(mOrderId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    empty_layout.hideLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                empty_layout.hideLoading();
            }
        });
    }

    /**
     * Asks the server for an Alipay order string for orderId, with pay_type fixed to "alipay". No
     * loading overlay is shown, and a non-"1" code only toasts the message.
     */
    private void pay(String orderId) {
        Map<String, String> map = userParams();
        map.put("order_id", orderId);
        map.put("pay_type", "alipay");
        OkHttpUtils.post(CommonUrl.URL_CARSERVICEORDERSPAY).params(map).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("拼团支付", s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.getString("code").equals("1")) {
                        ToastUtil.show(object.getString("msg"));
                        return;
                    }
                    // data must hold both orderStr and amount; a missing key throws and is logged,
                    // and Alipay is then not opened.
                    final String orderStr = object.getJSONObject("data").getString("orderStr");
                    // the pay outcome screens show this amount
                    getSharedPreferences("pay", MODE_PRIVATE).edit().putString("amount", object.getJSONObject("data").getString("amount")).commit();
                    // 必须异步调用
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the user leaves the Alipay flow, so it runs on
                            // this worker thread. true asks the SDK to show its own loading
                            // indicator.
                            final Map<String, String> result = new PayTask(AssembleActivity.this).payV2(orderStr, true);
                            // The result goes back to the main thread, where alipayResult starts
                            // the next screen.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alipayResult(result);
                                }
                            });
                        }
                    }).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void alipayResult(Map<String, String> result) {
        // resultStatus 9000 is a paid order; the state page shows the group.
        if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
            Intent intent = new Intent(this, AssembleSuccessActivity.class);
            intent.putExtra("order_id", mOrderId);
            startActivity(intent);
        } else {
            // Every other status, a cancelled payment included, opens the failure page with no
            // order id.
            startActivity(new Intent(this, PayFaileActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the tagged requests still pending so their callbacks do not update this destroyed
        // activity's views.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
