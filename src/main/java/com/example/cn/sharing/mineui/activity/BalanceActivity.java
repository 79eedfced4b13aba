/*
 * Shows the stored balance, lists wallet detail rows fetched with a GET request, and asks the
 * server to withdraw the whole stored balance. getDetail runs from commonFunction, and again after
 * a successful withdrawal. A successful withdrawal zeroes the locally saved amount, so the label
 * and any later withdrawal request both see "0.00". Both requests take their id and token from
 * userParams.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.welcome.CommonUserHelper;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 余额: the balance, its detail rows from Mine/getWalletDetail, and a withdrawal through
 * Mine/drawCash.
 */
public class BalanceActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Balance label, shown as the amount plus 元, e.g. "12.50" shows "12.50元".
     */
    private TextView tv_amount;
    /**
     * Rows are raw fastjson objects that are read for title, time and amount strings.
     */
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View view) {
        ((TextView) findViewById(R.id.comm_title)).setText("余额");
        tv_amount = findViewById(R.id.tv_amount);
        // Shows the amount saved locally, not a fresh server value. It changes here only after a
        // successful withdrawal.
        tv_amount.setText(CommonUserHelper.getUserModel().amount + "元");
        findViewById(R.id.user_info_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_balance) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_title, item.getString("title"));
                helper.setText(R.id.tv_time, item.getString("time"));
                helper.setText(R.id.tv_amount, item.getString("amount"));
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void commonFunction() {
        // The response uses the adapter built in commonInitView, so that adapter must exist before
        // the reply arrives.
        getDetail();
    }

    @Override
    protected void commonDelayFunction() {

    }

    /**
     * Builds a new map on each call, so the withdrawal can add amount without touching the map
     * used by the detail request.
     */
    private ConcurrentHashMap<String, String> userParams() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        return params;
    }

    private void getDetail() {
        // A List result replaces the adapter data. Any other shape, such as null or a single
        // object, leaves the rows as they were.
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_CAR_WALLETDETAIL, userParams(), new OkhttpCommonCallBack(JSONObject.class) {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof List) {
                    adapter.setNewData((List<JSONObject>) o);
                }
            }

            @Override
            public void onFaile(Object o) {
                ToastUtil.show((OkhttpException) o, BalanceActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.btn_login:
                // The whole balance is asked for.
                ConcurrentHashMap<String, String> params = userParams();
                // amount is the stored string as is, e.g. "35.20"; no separate figure is entered.
                params.put("amount", CommonUserHelper.getUserModel().amount);
                OkhttpCommonClient.sentPostRequest(CommonUrl.drawCash, params, new OkhttpCommonCallBack(String.class) {
                    @Override
                    public void onSuccess(Object o) {
                        com.example.cn.sharing.zzc.util.ToastUtil.show("提现申请已提交");
                        // the whole balance went: none is left to show or to ask for again
                        RegisterBean user = CommonUserHelper.getUserModel();
                        user.amount = "0.00";
                        CommonUserHelper.saveUserData(user);
                        tv_amount.setText(user.amount + "元");
                        // Reloads the detail rows after the withdrawal.
                        getDetail();
                    }

                    @Override
                    public void onFaile(Object o) {
                        // On failure the stored amount and the label stay as they were.
                        ToastUtil.show((OkhttpException) o, BalanceActivity.this);
                    }
                });
                break;
        }
    }
}
