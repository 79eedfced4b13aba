/*
 * Shows the bill amount and community passed in by the caller, and lets the user pick one of two
 * pay ways from a list. The done button sends the bill, with the chosen way, to the server. The
 * server's pay data then goes either to the WeChat pay builder or to Alipay on a background
 * thread. Alipay's answer opens the success or failure screen. pay_type is the only state shared
 * between the list and the request, and the extras "id", "community", "communityId", "price" and
 * "items" must be set before this screen opens.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyListView;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PayResult;
import com.example.cn.sharing.mineui.activity.PaySuccessActivity;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.adapter.PayAdapter;
import com.example.cn.sharing.zzc.entity.PayWay;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.example.cn.sharing.zzc.util.WXPayUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付：pays the ticked property-fee items of PayEstateActivity through Mine/communityPaymentPay.
 */
public class ZzcPayActivity extends CommonBaseActivity {
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.zzc_pay_money)
    TextView zzcPayMoney;
    @BindView(R.id.zzc_by_stopcar)
    TextView zzcByStopcar;
    @BindView(R.id.pay_list)
    MyListView payList;
    @BindView(R.id.zzc_btn_done)
    Button zzcBtnDone;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.zzc_by_stopcar_info)
    TextView zzc_by_stopcar_info;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;

    /**
     * patTitle and patImg are parallel: index i is one list row. Their order must match the
     * position check in the item listener.
     */
    private String[] patTitle = {"支付宝支付", "微信支付"};
    private int[] patImg = {R.mipmap.img_recharge_zhifubao, R.mipmap.img_recharge_wechat};
    /**
     * Starts as "alipay", so Alipay is used if no row is tapped.
     */
    private String pay_type = "alipay";
    /**
     * All five are read from extras. A missing extra stays null and is sent as it is.
     */
    private String mDoorId, mCommunity, mCommunityId, mPrice, mItems;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_zzc_pay;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        // The "id" extra is the door id, which is sent as door_id.
        mDoorId = intent.getStringExtra("id");
        mCommunity = intent.getStringExtra("community");
        mCommunityId = intent.getStringExtra("communityId");
        mPrice = intent.getStringExtra("price");
        mItems = intent.getStringExtra("items");
    }

    @Override
    protected void commonInitView(View rootView) {
        // The price string is shown as given, so "120.00" becomes "¥120.00". The same string is
        // sent as the amount, so what is shown matches what is charged.
        zzcPayMoney.setText("¥" + mPrice);
        zzcByStopcar.setText(mCommunity);
        // Builds one PayWay per title, pairing it with the image at the same index.
        List<PayWay> list = new ArrayList<>();
        for (int i = 0; i < patTitle.length; i++) {
            PayWay payWay = new PayWay();
            payWay.setPayWayTitle(patTitle[i]);
            payWay.setPayWayImg(patImg[i]);
            list.add(payWay);
        }
        final PayAdapter payAdapter = new PayAdapter(list, this);
        payList.setAdapter(payAdapter);
        payList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payAdapter.setSelection(position);
                // 0 is Alipay, 1 is WeChat, as in patTitle
                pay_type = position == 0 ? "alipay" : "wxpay";
            }
        });
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    /**
     * ButterKnife routes both views' clicks to this method.
     */
    @OnClick({R.id.ll_base_back, R.id.zzc_btn_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
            case R.id.zzc_btn_done:
                communityPaymentPay();
                break;
        }
    }

    /**
     * Makes the bill's order on the server, then hands its pay data to Alipay or WeChat.
     */
    private void communityPaymentPay() {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("door_id", mDoorId);
        params.put("community", mCommunityId);
        // amount is the price extra exactly as passed in; it is not recomputed from items.
        params.put("amount", mPrice);
        params.put("items", mItems);
        params.put("pay_type", pay_type);
        OkHttpUtils.post(CommonUrl.URL_COMMUNITYPAYMENTPAY)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "1" shows the msg and stops. No pay screen opens
                            // and no amount is saved.
                            if (!jsonObject.getString("code").equals("1")) {
                                ToastUtil.show(jsonObject.getString("msg"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // the pay outcome screens show this amount
                            getSharedPreferences("pay", MODE_PRIVATE).edit().putString("amount", mPrice).commit();
                            // The WeChat branch reads seven fields from data. A missing one throws
                            // JSONException, which is caught below, so nothing is launched.
                            if (pay_type.equals("wxpay")) {
                                new WXPayUtils.WXPayBuilder().setAppId(data.getString("appid"))
                                        .setPartnerId(data.getString("partnerid"))
                                        .setPrepayId(data.getString("prepayid"))
                                        .setPackageValue(data.getString("package"))
                                        .setNonceStr(data.getString("noncestr"))
                                        .setTimeStamp(data.getString("timestamp"))
                                        .setSign(data.getString("sign"))
                                        .build()
                                        .toWXPayNotSign(ZzcPayActivity.this);
                            } else {
                                // Alipay needs only the signed order string from the server.
                                aliPay(data.getString("orderStr"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread. Its second
     * argument asks Alipay to show its loading view. The result is handed back to the UI thread
     * because it starts activities.
     */
    private void aliPay(final String orderStr) {
        // 必须异步调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(ZzcPayActivity.this).payV2(orderStr, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                            // On success this screen closes, so Back does not return to a paid
                            // bill.
                            startActivity(new Intent(ZzcPayActivity.this, PaySuccessActivity.class));
                            finish();
                        } else {
                            // On failure this screen stays open under the failure screen, so the
                            // user can come back and try again.
                            startActivity(new Intent(ZzcPayActivity.this, PayFaileActivity.class));
                        }
                    }
                });
            }
        }).start();
    }
}
