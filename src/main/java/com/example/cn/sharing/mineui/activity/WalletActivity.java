/*
 * Shows the user's balance and points, first from the cached user model and then from a fresh
 * server copy fetched on every resume. The refreshed model is saved back through CommonUserHelper
 * before the labels are redrawn, so other screens that read the cache see the same values. Rows
 * open the balance screen and the VIP recharge screen.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.GlobalUtil;

import java.util.concurrent.ConcurrentHashMap;

public class WalletActivity extends CommonBaseActivity implements View.OnClickListener {

    private LinearLayout ll_base_back;
    private LinearLayout lin_amount;
    private LinearLayout lin_integration;
    private TextView tv_amount;
    private TextView tv_integration;
    private RelativeLayout rel_chongzhi;

    @Override
    protected void commonInitView(View view) {
        ll_base_back = findViewById(R.id.ll_base_back);
        lin_amount = findViewById(R.id.lin_amount);
        lin_integration = findViewById(R.id.lin_integration);
        tv_amount = findViewById(R.id.tv_amount);
        tv_integration = findViewById(R.id.tv_integration);
        rel_chongzhi = findViewById(R.id.rel_chongzhi);
        GlobalUtil.setBarStatusTranslate(this);
    }

    @Override
    protected void commonFunction() {
        lin_amount.setOnClickListener(this);
        lin_integration.setOnClickListener(this);
        ll_base_back.setOnClickListener(this);
        rel_chongzhi.setOnClickListener(this);
        // The cached values are shown at once, so the labels are not blank while getInfo's request
        // is pending.
        tv_amount.setText(CommonUserHelper.getUserModel().amount + "元");
        tv_integration.setText(CommonUserHelper.getUserModel().integration + "积分");
    }

    /**
     * Runs on first display and whenever the user returns, for example after a recharge on
     * VipRechargeActivity, so the amounts are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    /**
     * Requests the full user record with the stored id and token. The loading indicator stays up
     * until the callback closes it.
     */
    private void getInfo() {
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> post = new ConcurrentHashMap<>();
        post.put("id", CommonUserHelper.getUserModel().id);
        post.put("token", CommonUserHelper.getUserModel().token);
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_INFO, post, okhttpCommonCallBackPost);
    }


    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent mIntent) {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_base_back:
                this.finish();
                break;
            case R.id.lin_amount:
                startActivity(new Intent(this, BalanceActivity.class));
                break;
            case R.id.rel_chongzhi:
                startActivity(new Intent(this, VipRechargeActivity.class));
                break;
        }
    }

    /**
     * Replaces the whole cached user with the server record, but first copies the token from the
     * cached model into it. The saved record therefore keeps the token used for requests, whatever
     * the response carries in that field. A null result leaves the cache and the labels unchanged.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost = new OkhttpCommonCallBack(RegisterBean.class) {

        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            if (o != null) {
                RegisterBean userModel = CommonUserHelper.getUserModel();
                RegisterBean registerBean = (RegisterBean) o;
                registerBean.token = userModel.token;
                CommonUserHelper.saveUserData(registerBean);
                // The values are read back through CommonUserHelper, so the labels show what was
                // actually saved.
                tv_amount.setText(CommonUserHelper.getUserModel().amount + "元");
                tv_integration.setText(CommonUserHelper.getUserModel().integration + "积分");
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };
}
