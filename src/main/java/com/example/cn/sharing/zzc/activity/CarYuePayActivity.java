/*
 * Lets a user buy a monthly parking plan for one community and pay for it by Alipay or WeChat Pay.
 * commonInitView reads the community id, name and day and night time windows from the launching
 * Intent and builds the tip text. It then starts getData, which loads the plan list into both a
 * grid and a list adapter and preselects the first plan. Taps on plans, on the pay-way list and on
 * the car picker (answered by a CarNumberEvent over EventBus) fill price, mTime, mType, pay_type
 * and carNumber. The pay button checks these fields, stores them in the "pay" preferences and
 * sends them to one order endpoint; Alipay runs its SDK call on a worker thread and returns the
 * result through mHandler, while WeChat Pay is handed to WXPayUtils.
 */
package com.example.cn.sharing.zzc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyGridView;
import com.example.cn.sharing.commomWeight.MyListView;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.mineui.activity.MyCarsActivty;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PayResult;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.adapter.CarYPriceAdapter;
import com.example.cn.sharing.zzc.adapter.PayAdapter;
import com.example.cn.sharing.zzc.adapter.StopPayAdapter;
import com.example.cn.sharing.zzc.entity.CarNumberEvent;
import com.example.cn.sharing.zzc.entity.PayWay;
import com.example.cn.sharing.zzc.entity.PersonalBean;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.example.cn.sharing.zzc.util.WXPayUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarYuePayActivity extends CommonBaseActivity {
    @BindView(R.id.user_info_back)
    ImageView userInfoBack;
    @BindView(R.id.comm_title)
    TextView commTitle;
    @BindView(R.id.comm_title_ll)
    LinearLayout commTitleLl;
    @BindView(R.id.car_yue_payname)
    TextView carYuePayname;
    @BindView(R.id.car_yue_paygird)
    MyGridView carYuePaygird;
    @BindView(R.id.car_yue_payinfo)
    TextView carYuePayinfo;
    @BindView(R.id.car_yue_payinfo_rl)
    RelativeLayout carYuePayinfoRl;
    @BindView(R.id.car_yue_payway)
    MyListView carYuePayway;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Second view of the same plans as the grid, filled with the same parsed objects in the same
     * order, so a position means the same plan in both.
     */
    private StopPayAdapter mStopPayAdapter;

    /*  夜间  */
    private String yzc_stime, yzc_etime;
    /*  日间   */
    private String rzc_stime, rzc_etime;

    CarYPriceAdapter adapter;

    PayAdapter payAdapter;

    /**
     * yueCarId is sent as "community" in every request; carNumber is set only by onEvent, so it
     * stays null until a car is picked.
     */
    String yueCarId, yueName, carNumber;
    List<PersonalBean> grid;
    List<PayWay> list;
    /**
     * Plan fields hold the selected plan's "amount", "months" and "type" strings as the server
     * sent them; they stay null until getData parses at least one plan or a plan is tapped.
     */
    String price;
    String mTime, mType;
    /**
     * Defaults to Alipay, which is row 0 of the pay-way list built from patTitle.
     */
    String pay_type = "alipay";

    private String[] carYPayTime = {"1个月", "3个月", "6个月", "12个月"};
    private String[] carYPayPrice = {"800元", "1200元", "1800元", "2800元"};
    /**
     * patTitle and patImg are paired by index, and getPayWay reads patImg with patTitle's length,
     * so both arrays must stay the same length and order; row 0 maps to "alipay" and row 1 to
     * "wxpay".
     */
    private String[] patTitle = {"支付宝支付", "微信支付"};
    private int[] patImg = {R.mipmap.img_recharge_zhifubao, R.mipmap.img_recharge_wechat};

    /*设置车牌号*/
    @Subscribe
    public void onEvent(CarNumberEvent events) {
        // Receives the plate chosen in the screen opened from car_yue_payinfo_rl; it can only
        // arrive between register in commonInitView and unregister in onDestroy.
        this.carNumber = events.getCarNumber();
        carYuePayinfo.setText(carNumber);
    }

    /**
     * True only when both night times are non-empty and neither is the literal text "null"; for
     * example "22:00" with "null" gives false, so no night sentence is added.
     */
    public boolean NightCarDateNotIsEmpty() {
        return !TextUtils.isEmpty(yzc_stime) && !TextUtils.isEmpty(yzc_etime) && !yzc_stime.equals("null") && !yzc_etime.equals("null");
    }

    /**
     * Same test for the day window; either test passing is enough to build the long tip.
     */
    public boolean LightCarDateNotIsEmpty() {
        return !TextUtils.isEmpty(rzc_stime) && !TextUtils.isEmpty(rzc_etime) && !rzc_stime.equals("null") && !rzc_etime.equals("null");
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_car_yue_pay;
    }

    @Override
    protected void commonInitView(View rootView) {
        // Registered first so a CarNumberEvent is never missed once the screen is up; onDestroy
        // must unregister it.
        EventBus.getDefault().register(this);
        commTitle.setText("月租车");
        btnLogin.setText("立即支付");
        yueCarId = getIntent().getStringExtra("yueCarId");
        yueName = getIntent().getStringExtra("yueName");
        yzc_stime = getIntent().getStringExtra("yzc_stime");
        yzc_etime = getIntent().getStringExtra("yzc_etime");
        rzc_stime = getIntent().getStringExtra("rzc_stime");
        rzc_etime = getIntent().getStringExtra("rzc_etime");
        // For example, with only a night window of 22:00 to 07:00 the tip reads the opening
        // sentence, then the night sentence with "22:00~07:00", then the closing sentence on fees.
        if (NightCarDateNotIsEmpty() || LightCarDateNotIsEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("月租车开通可享受期间无限次出入停车场，");
            if (NightCarDateNotIsEmpty()) {
                sb.append("夜租车在" + yzc_stime + "~" + yzc_etime + "时间段内无限次出入停车场，");
            }
            if (LightCarDateNotIsEmpty()) {
                sb.append("日租车在" + rzc_stime + "~" + rzc_etime + "时间段内无限次出入停车场，");
            }
            sb.append("停车期间非夜租时间段停车产生的费用自行承担");
            tv_tip.setText(sb.toString());
        } else {
            tv_tip.setText("月租车开通可享受期间无限次出入停车场");
        }

        carYuePayname.setText(yueName);
        // getData finishes later on its callback; the grid has no adapter until then, so its click
        // listener below cannot fire before plans exist.
        getData();
        carYuePaygird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelection(position);
                // The bean comes from the grid's own adapter at the tapped position, so the stored
                // price, months and type always match the highlighted cell.
                PersonalBean bean = (PersonalBean) carYuePaygird.getAdapter().getItem(position);
                price = bean.getInfoPrice();
                mTime = bean.getInfoTime();
                mType = bean.getType();
            }
        });
        // The list must exist before getPayWay fills it and before PayAdapter is given it.
        list = new ArrayList<>();
        getPayWay();
        payAdapter = new PayAdapter(list, this);
        carYuePayway.setAdapter(payAdapter);

        carYuePayway.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payAdapter.setSelection(position);
                // Only positions 0 and 1 exist, so pay_type is always "alipay" or "wxpay".
                if (position == 0) {

                    pay_type = "alipay";

                } else if (position == 1) {

                    pay_type = "wxpay";

                }
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mStopPayAdapter = new StopPayAdapter();
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setHasFixedSize(true);
        rv_list.setFocusable(false);
        rv_list.setAdapter(mStopPayAdapter);
        // The same four Intent values, which may be null, are passed on to the list adapter.
        mStopPayAdapter.setYzcStime(yzc_stime);
        mStopPayAdapter.setYzcEtime(yzc_etime);
        mStopPayAdapter.setRzcStime(rzc_stime);
        mStopPayAdapter.setRzcEtime(rzc_etime);
        mStopPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mStopPayAdapter.setSelection(position);
                // The grid's adapter is read here as well; it holds the same plans in the same
                // order as this list, so the position picks the same plan.
                PersonalBean bean = (PersonalBean) carYuePaygird.getAdapter().getItem(position);
                price = bean.getInfoPrice();
                mTime = bean.getInfoTime();
                mType = bean.getType();
            }
        });
    }

    /**
     * Posts the community id and is tagged with this activity, so cancelTag in onDestroy drops it
     * if the screen closes first.
     */
    private void getData() {
        String url = CommonUrl.getCommunityConfigs;
        Map<String, String> params = new HashMap<>();
        params.put("community", yueCarId);
        OkHttpUtils.post(url).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Log.e("测试", s);
                    try {
                        // grid and entityList receive the same PersonalBean objects; a missing key
                        // in any element throws JSONException, which stops the loop before either
                        // adapter is set.
                        grid = new ArrayList<>();
                        JSONObject object = new JSONObject(s);
                        JSONArray array = object.getJSONArray("data");
                        List<PersonalBean> entityList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = (JSONObject) array.get(i);
                            PersonalBean group = new PersonalBean();
                            group.setInfoTimeStr(data.getString("note"));
                            group.setInfoTime(data.getString("months"));
                            group.setInfoPrice(data.getString("amount"));
                            group.setType(data.getString("type"));
                            grid.add(group);
                            entityList.add(group);
                        }
                        mStopPayAdapter.setNewData(entityList);
                        adapter = new CarYPriceAdapter(grid, CarYuePayActivity.this);
                        carYuePaygird.setAdapter(adapter);
                        /* 默认选择第一项 */
                        JSONObject data = (JSONObject) array.get(0);
                        // On an empty "data" array, get(0) throws JSONException, which is caught
                        // below; the plan fields then stay null on a first load, and the pay
                        // button stops at its duration check.
                        price = data.getString("amount");
                        mTime = data.getString("months");
                        mType = data.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // No message is shown on failure; the grid simply stays empty.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Appends one PayWay per title, so calling it twice would list each pay way twice.
     */
    private void getPayWay() {
        for (int i = 0; i < patTitle.length; i++) {
            PayWay payWay = new PayWay();
            payWay.setPayWayTitle(patTitle[i]);
            payWay.setPayWayImg(patImg[i]);
            list.add(payWay);
        }
    }

    /**
     * This hook and the two after it are left empty; the Intent is read in commonInitView instead.
     */
    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @OnClick({R.id.user_info_back, R.id.car_yue_payinfo_rl, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.car_yue_payinfo_rl:
                // The picked car comes back as a CarNumberEvent to onEvent, not as an activity
                // result.
                Intent intent = new Intent(CarYuePayActivity.this, MyCarsActivty.class);
                intent.putExtra("from", "carYue");
                startActivity(intent);
                break;
            case R.id.btn_login:
                // The car number and a plan are checked here. The plan fields come from getData or
                // a tap, and stay null when no plan was loaded.
                if (carNumber == null) {
                    ToastUtil.show("请选择车位信息");
                    return;
                }
                if (mTime == null) {
                    ToastUtil.show("请选择购买时长");
                    return;
                }
                // Written on each pay: the outcome screens show the chosen plan's price and pay way.
                SharedPreferences.Editor editor = getSharedPreferences("pay", MODE_PRIVATE)
                        .edit();
                editor.putString("type", pay_type);
                editor.putString("amount", price);
                editor.putString("from", "stopcar");
                // commit writes synchronously, so the stored values are in place before either
                // payment starts.
                editor.commit();
                if (pay_type.equals("wxpay")) {
                    subYzPay();
                } else if (pay_type.equals("alipay")) {
                    aliPay();
                }
                break;
        }
    }

    /**
     * 待支付加入支付流程
     */
    private void subYzPay() {
        // Sends the same eight fields as aliPay; only a string code of "1" continues, and
        // getString turns a numeric 1 into "1".
        String url = CommonUrl.communityMonthOrderPayT;
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("community", yueCarId);
        params.put("car_number", carNumber);
        params.put("times", mTime);
        params.put("order_type", mType);
        params.put("amount", price);
        params.put("pay_type", pay_type);

        OkHttpUtils.post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        Log.e("ADAD", object.toString());
                        // Read before the code check, so a reply without "msg" fails here even on
                        // success.
                        String msg = object.getString("msg");

                        String code = object.getString("code");
                        if (code.equals("1")) {

                            if (pay_type.equals("wxpay")) {

                                JSONObject data = object.getJSONObject("data");

                                getWeiChat(data);
                            }

                        } else {
                            ToastUtil.show(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show("网络连接失败,请检查网络");
            }
        });
    }

    private void getWeiChat(JSONObject data) {
        try {
            // All seven fields are required; a missing one aborts through the catch below and no
            // WeChat payment starts.
            String appid = data.getString("appid");

            String partnerid = data.getString("partnerid");

            String prepayid = data.getString("prepayid");

            String packages = data.getString("package");

            String noncestr = data.getString("noncestr");

            String timestamp = data.getString("timestamp");

            String sign = data.getString("sign");

            // Values, including the server's sign, are passed unchanged to the builder.
            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();

            builder.setAppId(appid)

                    .setPartnerId(partnerid)

                    .setPrepayId(prepayid)

                    .setPackageValue(packages)

                    .setNonceStr(noncestr)

                    .setTimeStamp(timestamp)

                    .setSign(sign)

                    .build().toWXPayNotSign(this);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void aliPay() {
        CommonLoadingUtils.getInstance().showLoading(null);
        // ConcurrentHashMap throws NullPointerException on a null value, so every value must be
        // set; onClick checks carNumber and mTime, and price and mType are always set together
        // with mTime.
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("community", yueCarId);
        map.put("car_number", carNumber);
        map.put("times", mTime);
        map.put("order_type", mType);
        map.put("amount", price);
        map.put("pay_type", pay_type);

        // The loading shown above is closed in both onSuccess and onFaile.
        OkhttpCommonClient.sentGetRequest(CommonUrl.communityMonthOrderPayT, map, okhttpCommonCallBackPost_alipay);
    }

    OkhttpCommonCallBack okhttpCommonCallBackPost_alipay = new OkhttpCommonCallBack() {
        @Override
        public void onSuccess(Object data) {
            CommonLoadingUtils.getInstance().closeFunction();
            try {
                JSONObject object = new JSONObject((String) data);
                String code = object.getString("code");
                if (code.equals("1")) {
                    // Re-parsing the text of "data" works whether the server sends it as a nested
                    // object or as a JSON string.
                    JSONObject object1 = new JSONObject(object.getString("data"));
                    final String orderInfo = object1.getString("orderStr");   // 订单信息
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(CarYuePayActivity.this);
                            // payV2 blocks until the user finishes in the Alipay screen, which is
                            // why this runs on payThread rather than the main thread.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // mHandler was created on the main thread, so handleMessage and the
                            // screen changes it starts run there.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.show(object.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFaile(Object e) {
            // Failure only closes the loading; no message is shown.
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
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the screen opens NewCarWeiActivity for this community and
                        // finishes, so Back does not return to a paid order.
                        Intent intent = new Intent(CarYuePayActivity.this, NewCarWeiActivity.class);
                        intent.putExtra("searchId", yueCarId);
                        startActivity(intent);
                        finish();
                    } else {
                        // On any other status this screen stays open under PayFaileActivity, so
                        // the user can retry.
                        Intent intent = new Intent(CarYuePayActivity.this, PayFaileActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels only the requests tagged with this activity, which among those shown is
        // getData's.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
