/*
 * Lets the user buy a VIP package with Alipay or WeChat Pay. On setup it requests both the package
 * list, shown in a grid where a tapped cell sets posion, and the member discount, shown as a
 * banner. The pay button sends a recharge request for the selected package with the payment type
 * held in chooseType, and records the order details in the "pay" preferences. WeChat orders come
 * back as a PayReq handed to the WeChat SDK. Alipay orders come back as an order string paid on a
 * worker thread, and the result returns through mHandler to open the success or failure screen.
 */
package com.example.cn.sharing.mineui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyGridView;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.mineui.adapter.AmounAdapter;
import com.example.cn.sharing.mineui.model.AmountBean;
import com.example.cn.sharing.mineui.model.VipConfigs;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VipRechargeActivity extends CommonBaseActivity implements View.OnClickListener {

    private LinearLayout ll_base_back;
    private ImageView img_zhifubao;
    private ImageView img_wechat;
    private MyGridView gv_vip;
    private Button btn_done;
    /**
     * list starts empty and is later replaced by the server's package list. The pay button checks
     * that it is non-empty before indexing it with posion.
     */
    AmounAdapter adapter;
    List<AmountBean> list;
    private LinearLayout llDiscount;
    private TextView tvDiscount;

    @Override
    protected void commonInitView(View view) {
        ll_base_back = findViewById(R.id.ll_base_back);
        img_zhifubao = findViewById(R.id.img_zhifubao);
        img_wechat = findViewById(R.id.img_wechat);
        gv_vip = findViewById(R.id.gv_vip);
        // The pay button reuses the btn_login id, which is why onClick handles it under that case.
        btn_done = findViewById(R.id.btn_login);
        tvDiscount = findViewById(R.id.tv_discount);
        llDiscount = findViewById(R.id.ll_discount);
        btn_done.setText("立即支付");
    }

    @Override
    protected void commonFunction() {
        ll_base_back.setOnClickListener(this);
        img_zhifubao.setOnClickListener(this);
        img_wechat.setOnClickListener(this);
        btn_done.setOnClickListener(this);
        adapter = new AmounAdapter(this);
        list = new ArrayList<>();
        getAmountList();
        // Selecting a cell marks it in the adapter and stores its index in posion, which both pay
        // methods read later. notifyDataSetInvalidated makes the grid redraw so the highlight
        // moves.
        gv_vip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                posion = position;
            }
        });
        // getAmountList and getDiscount both start requests here, and each shows the shared
        // loading indicator; each callback closes it again.
        getDiscount();
    }

    /**
     * Asks for the VIP discount config with the user's id and token;
     * okhttpCommonCallBackVipDiscount handles the reply.
     */
    private void getDiscount(){
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> stringStringHashMap = new ConcurrentHashMap<>();
        stringStringHashMap.put("id", CommonUserHelper.getUserModel().id);
        stringStringHashMap.put("token", CommonUserHelper.getUserModel().token);
        OkhttpCommonClient.sentGetRequest(CommonUrl.getVipDiscount, stringStringHashMap, okhttpCommonCallBackVipDiscount);
    }

    /**
     * Fetches the packages that can be bought; okhttpCommonCallBackPost fills list and the grid.
     */
    private void getAmountList() {
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> stringStringHashMap = new ConcurrentHashMap<>();
        stringStringHashMap.put("id", CommonUserHelper.getUserModel().id);
        stringStringHashMap.put("token", CommonUserHelper.getUserModel().token);
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_RECHARGE, stringStringHashMap, okhttpCommonCallBackPost);
    }

    /**
     * Builds a WeChat recharge order. zid is the selected package's id and amount is its
     * ying_amount, both taken from list at posion. posion stays 0 until a cell is tapped, so by
     * default the first package is used.
     */
    private void toPay_wxpay() {
        CommonLoadingUtils.getInstance().showLoading(ll_base_back);
        ConcurrentHashMap<String, String> stringStringHashMap = new ConcurrentHashMap<>();
        stringStringHashMap.put("id", CommonUserHelper.getUserModel().id);
        stringStringHashMap.put("token", CommonUserHelper.getUserModel().token);
        stringStringHashMap.put("zid", list.get(posion).id);
        stringStringHashMap.put("amount", list.get(posion).ying_amount);
        stringStringHashMap.put("pay_type", "wxpay");
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_RECHARGE, stringStringHashMap, okhttpCommonCallBackPost_pay);
    }

    /**
     * Same request as toPay_wxpay except for pay_type and the callback, which expects a raw string
     * holding an Alipay order instead of a PayReq.
     */
    private void toPay_alipay() {
        CommonLoadingUtils.getInstance().showLoading(ll_base_back);
        ConcurrentHashMap<String, String> stringStringHashMap = new ConcurrentHashMap<>();
        stringStringHashMap.put("id", CommonUserHelper.getUserModel().id);
        stringStringHashMap.put("token", CommonUserHelper.getUserModel().token);
        stringStringHashMap.put("zid", list.get(posion).id);
        stringStringHashMap.put("amount", list.get(posion).ying_amount);
        stringStringHashMap.put("pay_type", "alipay");
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_RECHARGE, stringStringHashMap, okhttpCommonCallBackPost_alipay);
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent mIntent) {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_base_back:
                this.finish();
                break;
            case R.id.img_zhifubao:
                onChangeImage(1);
                break;
            case R.id.img_wechat:
                onChangeImage(2);
                break;
            case R.id.btn_login:
                if (list != null && list.size() != 0) {

                    // chooseType starts at 1, so Alipay is used unless the WeChat icon was tapped;
                    // any other value takes the WeChat branch.
                    if (chooseType == 1) {
                        toPay_alipay();
                        typeName = "支付宝支付";
                    } else {
                        toPay_wxpay();
                        typeName = "微信支付";
                    }
                    // Written right after the request is sent and before any payment result. It
                    // records the method label, the selected package's amount and "vip" as the
                    // source; commit writes synchronously.
                    SharedPreferences pref = getSharedPreferences("pay", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("type", typeName);
                    editor.putString("amount", list.get(posion).ying_amount);
                    editor.putString("from", "vip");
                    editor.commit();
                } else {
                    ToastUtils.show("提交错误", this);
                }
                break;
        }
    }

    private int chooseType = 1;
    String typeName;

    /**
     * Switches the selected payment method and swaps the check icons so exactly one shows as
     * checked. Values other than 1 or 2 change nothing.
     */
    private void onChangeImage(int position) {
        switch (position) {
            case 1:
                chooseType = 1;
                img_zhifubao.setImageResource(R.mipmap.img_check);
                img_wechat.setImageResource(R.mipmap.img_un_check);
                break;
            case 2:
                chooseType = 2;
                img_zhifubao.setImageResource(R.mipmap.img_un_check);
                img_wechat.setImageResource(R.mipmap.img_check);
                break;
        }
    }

    /**
     * Turns the config's name, a decimal fraction, into the 折 figure. For example, "0.85" becomes
     * 85 and is shown as 85折, while "0.9" becomes 90, a multiple of ten, and is shortened to 9. A
     * non-numeric name throws and leaves discount at 0, so the banner is not made visible; a
     * failed request hides it.
     */
    OkhttpCommonCallBack okhttpCommonCallBackVipDiscount = new OkhttpCommonCallBack(VipConfigs.class) {
        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            VipConfigs vipConfigs = (VipConfigs) o;
            int discount = 0;
            try {
                discount = (int) Math.round(Double.parseDouble(vipConfigs.name) * 100);
                if (discount % 10 == 0) {
                    discount = discount / 10;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (discount > 0) {
                tvDiscount.setText("会员有效期内，平台内所有停车场停车消费享受" + discount + "折优惠");
                llDiscount.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            llDiscount.setVisibility(View.GONE);
        }
    };
    int posion = 0;
    /**
     * On success the response replaces list outright. An empty reply leaves the grid without an
     * adapter, and the pay button then shows the "submit error" toast.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost = new OkhttpCommonCallBack(AmountBean.class) {
        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            list = (List<AmountBean>) o;
            if (list.size() > 0) {
                adapter.setData(list);
                gv_vip.setAdapter(adapter);
            }
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };

    /**
     * Receives the server-built PayReq, registers the app id with the WeChat API and hands the
     * request to WeChat. packageValue is set to the fixed "Sign=WXPay" just before sending. The
     * payment outcome is not handled in this class.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost_pay = new OkhttpCommonCallBack(PayReq.class) {
        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            PayReq payReq = (PayReq) o;
            IWXAPI api = WXAPIFactory.createWXAPI(VipRechargeActivity.this, CommonUrl.wxAPPID, false);
            api.registerApp(CommonUrl.wxAPPID);
            payReq.packageValue = "Sign=WXPay";
            api.sendReq(payReq);
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent i = new Intent(VipRechargeActivity.this, PaySuccessActivity.class);
                        startActivity(i);
                        VipRechargeActivity.this.finish();
                    } else {
                        Intent i = new Intent(VipRechargeActivity.this, PayFaileActivity.class);
                        startActivity(i);
                        VipRechargeActivity.this.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Built without a model class, so the response is treated as the raw body string. Its "data"
     * field holds another JSON string whose "orderStr" is the order passed to Alipay. A parse
     * failure is only printed, and no payment starts.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost_alipay = new OkhttpCommonCallBack() {
        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            String result = (String) o;
            try {
                JSONObject jsonObject = new JSONObject(result);
                final String order = jsonObject.getString("data");
                JSONObject obj = new JSONObject(order);
                final String orderInfo = obj.getString("orderStr");

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VipRechargeActivity.this);
                        // payV2 returns only when the payment flow ends. Its result map is posted
                        // as an SDK_PAY_FLAG message to mHandler, which reads resultStatus through
                        // PayResult.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };
}
