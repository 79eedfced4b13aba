/*
 * Shows one community parking order and lets the user act on it. getDetail posts the user's id,
 * token and order id, keeps the JSON answer in order, and showOrder redraws the panels, the timer
 * and the single map marker from it. orderAction posts cancel, end or delay, toasts a done text on
 * success and calls getDetail again. pay fetches a payment string, runs the payment SDK on a
 * worker thread, opens the success or failure screen and reloads. A location listener keeps mLon
 * and mLat as the start point for the navigation dialog.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.Location;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PayResult;
import com.example.cn.sharing.mineui.activity.PaySuccessActivity;
import com.example.cn.sharing.mineui.dialog.CustomServiceDialog;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.LocationUtils;
import com.example.cn.sharing.zzc.util.RatingBar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One community order (orderId): "1" booked (cancel, navigate), "2" parking (timer, leave, delay,
 * call), "3" ended (pay), anything else closed. Every action reloads the order.
 */
public class CarDetailActivity extends CommonBaseActivity implements CustomServiceDialog.OnCustomServiceListener {
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.zzc_search)
    TextView zzcSearch;
    @BindView(R.id.ll_base_back)
    RelativeLayout llBaseBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_success_good_name)
    TextView tvSuccessGoodName;
    @BindView(R.id.tv_success_number)
    TextView tvSuccessNumber;
    @BindView(R.id.evalute_star)
    RatingBar evaluteStar;
    @BindView(R.id.evalute_grade)
    TextView evaluteGrade;
    @BindView(R.id.zzc_personal_carP)
    TextView zzcPersonalCarP;
    @BindView(R.id.zzc_personal_time)
    TextView zzcPersonalTime;
    @BindView(R.id.commm_item_price)
    TextView tvItemPrice;
    @BindView(R.id.comment_cancel)
    LinearLayout comment_cancel;
    @BindView(R.id.comment_map)
    LinearLayout comment_map;
    @BindView(R.id.zzc_car_info)
    LinearLayout zzc_car_info;
    @BindView(R.id.zzc_car_jishi)
    LinearLayout zzc_car_jishi;
    @BindView(R.id.car_detail_xqname)
    TextView detail_xqname;
    @BindView(R.id.car_detail_xqcard)
    TextView xqcard;
    @BindView(R.id.car_detail_stop)
    TextView detail_stop;
    @BindView(R.id.car_detail_xqtime)
    Chronometer xqtime;
    @BindView(R.id.car_detail_xqlk)
    TextView xqlk;
    @BindView(R.id.car_detail_tel)
    LinearLayout detail_tel;
    @BindView(R.id.car_detail_yans)
    LinearLayout detail_yans;
    @BindView(R.id.commm_price_txt)
    TextView commm_price_txt;
    @BindView(R.id.car_detail_lkrl)
    RelativeLayout car_detail_lkrl;
    @BindView(R.id.rl_extra_view)
    RelativeLayout rl_extra_view;

    /**
     * Read once from the intent. If the extra is missing it stays null, and orderParams would then
     * put null into a ConcurrentHashMap, which throws NullPointerException.
     */
    private String orderId;
    /**
     * Holds the last detail answer and is null until the first one arrives. This is why onClick
     * ignores every button except back until then.
     */
    private JSONObject order;
    private CustomServiceDialog dialog;
    /**
     * Device position from the location listener. mLon and mLat stay 0.0 until the first fix, so
     * the navigation dialog gets "0.0" as its start before then.
     */
    private double mLon;
    private double mLat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity lifecycle forwarded to it. This call gets the saved state;
        // onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    protected void commonInitView(View view) {
        // The rating bar only displays the order's score, so taps must not change the stars.
        evaluteStar.setClickable(false);
    }

    @Override
    protected void commonFunction() {
        // The detail request and the location start run independently; showing the order never
        // waits for a fix.
        getDetail();
        // the user's position, the start of the route
        LocationUtils.getInstence().setOnResultListener(new LocationUtils.OnResultListener() {
            @Override
            public void onRefresh(double longitude, double latitude, Location location) {
                mLon = longitude;
                mLat = latitude;
            }

            @Override
            public void onError(String error) {
            }
        }).startLocation();
    }

    @Override
    protected void commonDelayFunction() {

    }

    /**
     * Builds a new map for each request, so the pay_type that pay adds never leaks into the other
     * requests.
     */
    private ConcurrentHashMap<String, String> orderParams() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("order_id", orderId);
        return params;
    }

    private void getDetail() {
        // The body is parsed as a JSONObject. On failure the exception is shown as a toast and the
        // order already on screen stays as it was.
        OkhttpCommonClient.sentPostRequest(CommonUrl.orderCommunityDetail, orderParams(), new OkhttpCommonCallBack(JSONObject.class) {
            @Override
            public void onSuccess(Object o) {
                order = (JSONObject) o;
                showOrder();
            }

            @Override
            public void onFaile(Object o) {
                ToastUtil.show((OkhttpException) o, CarDetailActivity.this);
            }
        });
    }

    private void showOrder() {
        // The status picks the panels. "1" shows the info block; "2" and "3" show the timer block;
        // only "2" shows delay. Any other status hides both blocks.
        String status = order.getString("order_status");
        tvSuccessGoodName.setText(order.getString("community"));
        detail_xqname.setText(order.getString("community"));
        tvSuccessNumber.setText(order.getString("park"));
        detail_stop.setText(order.getString("park"));
        zzcPersonalCarP.setText(order.getString("car_number"));
        xqcard.setText(order.getString("car_number"));
        zzcPersonalTime.setText(order.getString("date") + " " + order.getString("stime") + "-" + order.getString("etime"));
        tvItemPrice.setText("¥" + order.getString("price") + "/小时");
        evaluteStar.setStar(order.getFloatValue("score"));
        evaluteGrade.setText(order.getString("score") + "分");
        ((TextView) findViewById(R.id.tv_order_status)).setText(order.getString("status_name") + "  ¥" + order.getString("amount"));
        zzc_car_info.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        zzc_car_jishi.setVisibility("2".equals(status) || "3".equals(status) ? View.VISIBLE : View.GONE);
        // One button serves two cases: it leaves while parking and pays once the stay has ended.
        // onClick reads order_status again to choose.
        xqlk.setText("3".equals(status) ? "去支付" : "离开");
        detail_yans.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        // times is the stay so far in seconds. A base that many milliseconds before now makes the
        // chronometer show that duration; for example, times 90 puts the base 90000 ms back and
        // the display reads 01:30. It keeps ticking only in status "2" and is frozen otherwise.
        xqtime.setBase(SystemClock.elapsedRealtime() - order.getLongValue("times") * 1000);
        if ("2".equals(status)) {
            xqtime.start();
        } else {
            xqtime.stop();
        }
        LatLng latLng = new LatLng(order.getDoubleValue("lat"), order.getDoubleValue("lon"));
        // Clearing first leaves one marker after each reload instead of adding one per refresh.
        mapView.getMap().clear();
        mapView.getMap().addMarker(new MarkerOptions().position(latLng));
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, GlobalUtil.AMAP_DEFAULT_ZOOM));
    }

    @OnClick({R.id.left_image, R.id.zzc_search, R.id.comment_cancel, R.id.comment_map, R.id.car_detail_xqlk, R.id.car_detail_tel, R.id.car_detail_yans})
    public void onClick(View view) {
        // Back is handled before the null check, so it works while the order is still loading.
        if (view.getId() == R.id.left_image) {
            finish();
            return;
        }
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.zzc_search:
                // On this screen the search button reloads the order.
                getDetail();
                break;
            case R.id.comment_cancel:
                orderAction(CommonUrl.cancelCommunityOrder, "已取消预约");
                break;
            case R.id.comment_map:
                // All five values go as strings. The start is the device position and the
                // destination is the order's place and address.
                GlobalUtil.showLocationDialog(this, mLat + "", mLon + "", order.getString("lat"), order.getString("lon"), order.getString("address"));
                break;
            case R.id.car_detail_xqlk:
                // In status "3" the stay is over and unpaid, so the button starts payment instead
                // of posting the end request.
                if ("3".equals(order.getString("order_status"))) {
                    pay();
                } else {
                    orderAction(CommonUrl.orderCommunityEnd, "停车已结束");
                }
                break;
            case R.id.car_detail_yans:
                orderAction(CommonUrl.delayCommunityOrder, "已延时");
                break;
            case R.id.car_detail_tel:
                // A new dialog is built on each tap. The field keeps it so that
                // onCustomServiceCall and onCustomServiceCancel can dismiss it.
                dialog = new CustomServiceDialog(this, order.getString("phone"));
                dialog.setOnCustomServiceListener(this);
                dialog.show();
                break;
        }
    }

    private void orderAction(String url, final String done) {
        // The callback expects a String body, which is not read. Success only means the done text
        // is toasted and the order reloaded with its new status.
        OkhttpCommonClient.sentPostRequest(url, orderParams(), new OkhttpCommonCallBack(String.class) {
            @Override
            public void onSuccess(Object o) {
                com.example.cn.sharing.zzc.util.ToastUtil.show(done);
                getDetail();
            }

            @Override
            public void onFaile(Object o) {
                ToastUtil.show((OkhttpException) o, CarDetailActivity.this);
            }
        });
    }

    private void pay() {
        ConcurrentHashMap<String, String> params = orderParams();
        // Only alipay is requested. The answer carries orderStr, which is passed as is to the SDK.
        params.put("pay_type", "alipay");
        OkhttpCommonClient.sentPostRequest(CommonUrl.communityOrderPay, params, new OkhttpCommonCallBack(JSONObject.class) {
            @Override
            public void onSuccess(Object o) {
                final String orderStr = ((JSONObject) o).getString("orderStr");
                // the pay outcome screens show this amount
                getSharedPreferences("pay", MODE_PRIVATE).edit().putString("amount", order.getString("amount")).commit();
                // PayTask.payV2 blocks until the payment UI finishes. It therefore runs on its own
                // thread, and the result comes back through runOnUiThread because starting
                // activities and reloading touch the UI.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Map<String, String> result = new PayTask(CarDetailActivity.this).payV2(orderStr, true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only result status "9000" counts as paid; any other status opens
                                // the failure screen. Either way the order is reloaded so the
                                // shown status follows the server.
                                boolean paid = TextUtils.equals(new PayResult(result).getResultStatus(), "9000");
                                startActivity(new Intent(CarDetailActivity.this, paid ? PaySuccessActivity.class : PayFaileActivity.class));
                                getDetail();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFaile(Object o) {
                ToastUtil.show((OkhttpException) o, CarDetailActivity.this);
            }
        });
    }

    @Override
    public void onCustomServiceCall() {
        // ACTION_DIAL only opens the dialer with the number filled in. It needs no call permission
        // because the user still places the call.
        dialog.dismiss();
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getString("phone"))));
    }

    @Override
    public void onCustomServiceCancel() {
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared location helper first, then destroys the map; super.onDestroy runs
        // last.
        LocationUtils.getInstence().onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
