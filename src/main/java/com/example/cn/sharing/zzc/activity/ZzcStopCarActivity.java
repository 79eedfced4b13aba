/*
 * Runs temporary parking on a map. Once the screen is ready it fetches the user's current order
 * and starts location. A location fix, a location error or a search result then loads the parks
 * around (mLon, mLat), draws their markers and fills the park card. mOrder drives which panel
 * shows: no order shows the park card, status "1" the booked panel, and "2" or "3" the parking
 * panel. Booking, cancelling and driving out each refresh mOrder, and an ended order stays until
 * it is paid. The map view needs each lifecycle call forwarded to it.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.cn.sharing.R;
import com.example.cn.sharing.amap.activity.SearchActivity;
import com.example.cn.sharing.amap.model.SearchBean;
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
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Temporary parking (临停): the car parks around the user (or a searched place) with a card to book
 * one; a booked order (cancel, navigate), a running one (time, drive out) and, once out, its fee to
 * pay. OrderOldActivity opens it on a running order with that order's fields as extras.
 */
public class ZzcStopCarActivity extends CommonBaseActivity {

    /**
     * Request code for the search screen. onActivityResult also requires result code 1000 from
     * that screen.
     */
    private static final int REQUEST_SEARCH = 1000;

    MapView mapView;
    LinearLayout llSearch;
    ImageView imgLeftTop;
    TextView tvTop;
    ImageView imgRightTop;
    LinearLayout llTimeTop;
    TextView tvStopName;
    TextView tvStopDistance;
    TextView tvTopPrice;
    TextView tvFreePark;
    TextView tvPrice;
    TextView tvAddOrder;
    LinearLayout llCarNoOrder;
    TextView tvOrderGoodName;
    TextView tvOrderCarNumber;
    TextView tvOrderTime;
    TextView tvOrderPrice;
    LinearLayout llCancelOrder;
    LinearLayout llDaohang;
    LinearLayout llCarHavaOrder;
    TextView tvOrderStartGoodName;
    Chronometer tvOrderStartTimes;
    Button btnGoOut;
    LinearLayout llOrderStart;
    RelativeLayout ll_stop_yuez;
    LinearLayout stop_car_title;
    TextView comm_title;

    /**
     * These four come from extras and are used only to start the timer before the order request
     * answers.
     */
    private String mCarName;
    private String mCarNumber;
    private String mOrderStatus;
    private String mTimes;
    /**
     * The parks from the last load, in server order. It is never null: it starts empty and a null
     * answer is replaced with an empty list.
     */
    private List<JSONObject> mParks = new ArrayList<>();
    /**
     * Index into mParks. It is reset to 0 on each load and cycled by the top button.
     */
    private int mIndex;
    /** The running order, or the one just ended and not paid yet; null: none. */
    private JSONObject mOrder;
    /**
     * mLon and mLat stay 0.0 until a location fix or a search sets them.
     */
    private double mLon;
    private double mLat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must get onCreate with the saved bundle before it is used. Later lifecycle calls
        // are forwarded in the overrides below.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_zzc_stop_car;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mCarName = intent.getStringExtra("car_name");
        mCarNumber = intent.getStringExtra("car_number");
        mOrderStatus = intent.getStringExtra("order_status");
        mTimes = intent.getStringExtra("times");
    }

    @Override
    protected void commonInitView(View view) {
        comm_title.setText("临时停车");
        // opened on a running order: its time runs at once, the server's answer follows
        if ("2".equals(mOrderStatus) && !TextUtils.isEmpty(mTimes)) {
            llOrderStart.setVisibility(View.VISIBLE);
            tvOrderStartGoodName.setText(mCarName + "  " + mCarNumber);
            // base is now minus the elapsed time in ms. For example, times "90" gives a base 90
            // 000 ms back, so the timer shows 01:30 and keeps counting. A non-numeric value makes
            // parseLong throw.
            tvOrderStartTimes.setBase(SystemClock.elapsedRealtime() - Long.parseLong(mTimes) * 1000);
            tvOrderStartTimes.start();
        }
    }

    @Override
    protected void commonFunction() {
    }

    @Override
    protected void commonDelayFunction() {
        // The order is requested before location starts. Its answer is independent of the park
        // requests.
        getOrder();
        LocationUtils.getInstence().setOnResultListener(new LocationUtils.OnResultListener() {
            @Override
            public void onRefresh(double longitude, double latitude, Location location) {
                mLon = longitude;
                mLat = latitude;
                getParks();
            }

            @Override
            public void onError(String error) {
                // On a location error, parks are still loaded around the current coordinates,
                // which are 0.0, 0.0 if no fix has ever come.
                getParks();
            }
        }).startLocation();
    }

    /**
     * A new map on each call, so every caller adds its own keys. ConcurrentHashMap rejects null
     * keys and values, so a null id, token or added value throws NullPointerException.
     */
    private ConcurrentHashMap<String, String> params() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        return params;
    }

    private void getParks() {
        ConcurrentHashMap<String, String> params = params();
        // String concatenation turns a double into text, so 120.5 becomes "120.5".
        params.put("lon", mLon + "");
        params.put("lat", mLat + "");
        OkhttpCommonClient.sentGetRequest(CommonUrl.getAroundCommunityT, params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // A null answer becomes an empty list, which keeps later isEmpty checks valid.
                mParks = o == null ? new ArrayList<JSONObject>() : (List<JSONObject>) o;
                mIndex = 0;
                // clear() removes every marker from the last load before this load's markers are
                // added.
                mapView.getMap().clear();
                for (JSONObject park : mParks) {
                    mapView.getMap().addMarker(new MarkerOptions().position(latLng(park)).title(park.getString("name")));
                }
                // With no parks, showPark returns at once, so the card keeps whatever it showed
                // before.
                showPark();
            }
        });
    }

    private void getOrder() {
        OkhttpCommonClient.sentGetRequest(CommonUrl.getOrderIngT, params(), new CallBack() {
            @Override
            public void onSuccess(Object o) {
                List<JSONObject> orders = (List<JSONObject>) o;
                // Only the first order in the list is used; a null or empty list means no order.
                mOrder = orders == null || orders.isEmpty() ? null : orders.get(0);
                showPanels();
            }
        });
    }

    private void showPark() {
        if (mParks.isEmpty()) {
            return;
        }
        JSONObject park = mParks.get(mIndex);
        // The label shows a 1-based position, so index 2 of 5 parks shows "3/5".
        tvTop.setText("换一个 " + (mIndex + 1) + "/" + mParks.size());
        tvStopName.setText(park.getString("name"));
        tvStopDistance.setText(park.getString("distance") + "km");
        tvTopPrice.setText(park.getString("old_price"));
        tvFreePark.setText("空闲车位:" + park.getString("numbers"));
        tvPrice.setText("免费" + park.getString("free_hours") + "小时,每天封顶" + park.getString("capping_price") + "元");
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(park), GlobalUtil.AMAP_DEFAULT_ZOOM));
    }

    /** One panel: the park card without an order, else the order's booked or parking panel. */
    private void showPanels() {
        // "" when there is no order, so neither order panel's status check matches.
        String status = mOrder == null ? "" : mOrder.getString("order_status");
        llCarNoOrder.setVisibility(mOrder == null ? View.VISIBLE : View.GONE);
        llCarHavaOrder.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        // Statuses "2" and "3" share the parking panel. They differ only in the timer and the
        // button set below.
        llOrderStart.setVisibility("2".equals(status) || "3".equals(status) ? View.VISIBLE : View.GONE);
        if (mOrder == null) {
            return;
        }
        tvOrderGoodName.setText(mOrder.getString("goods_name"));
        tvOrderCarNumber.setText(mOrder.getString("car_number"));
        tvOrderTime.setText("车位保留至" + mOrder.getString("stime") + ",请按时入场");
        tvOrderPrice.setText(mOrder.getString("price") + "元/小时");
        tvOrderStartGoodName.setText(mOrder.getString("goods_name") + "  " + mOrder.getString("car_number"));
        // Uses the same base formula as on open. For status "3" the timer is stopped, so it holds
        // the total time parked.
        tvOrderStartTimes.setBase(SystemClock.elapsedRealtime() - mOrder.getLongValue("times") * 1000);
        if ("2".equals(status)) {
            tvOrderStartTimes.start();
            btnGoOut.setText("出场");
        } else {
            tvOrderStartTimes.stop();
            // Once parking has ended, the button becomes the pay action and shows the order's
            // amount.
            btnGoOut.setText("去支付 ¥" + mOrder.getString("amount"));
        }
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(mOrder), GlobalUtil.AMAP_DEFAULT_ZOOM));
    }

    /**
     * LatLng takes latitude first, then longitude.
     */
    private static LatLng latLng(JSONObject o) {
        return new LatLng(o.getDoubleValue("lat"), o.getDoubleValue("lon"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.ll_search:
                startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_SEARCH);
                break;
            case R.id.ll_time_top:
                if (!mParks.isEmpty()) {
                    // Wraps to the start, so with 3 parks the index goes 0, 1, 2, 0.
                    mIndex = (mIndex + 1) % mParks.size();
                    showPark();
                }
                break;
            case R.id.tv_add_order:
                // Booking needs a current park, since addOrder reads mParks at mIndex.
                if (!mParks.isEmpty()) {
                    chooseCar();
                }
                break;
            case R.id.ll_stop_yuez:
                if (!mParks.isEmpty()) {
                    JSONObject park = mParks.get(mIndex);
                    startActivity(new Intent(this, CarYuePayActivity.class).putExtra("yueCarId", park.getString("id"))
                            .putExtra("yueName", park.getString("name"))
                            .putExtra("yzc_stime", park.getString("yzc_stime")).putExtra("yzc_etime", park.getString("yzc_etime"))
                            .putExtra("rzc_stime", park.getString("rzc_stime")).putExtra("rzc_etime", park.getString("rzc_etime")));
                }
                break;
            case R.id.ll_cancel_order:
                orderAction(CommonUrl.URL_CANCELORDER, "订单已取消");
                break;
            case R.id.ll_daohang:
                // Navigates from the current coordinates to the order's place. This button sits on
                // the booked panel, which showPanels shows only when mOrder has status "1".
                GlobalUtil.showLocationDialog(this, mLat + "", mLon + "", mOrder.getString("lat"), mOrder.getString("lon"), mOrder.getString("address"));
                break;
            case R.id.btn_go_out:
                if (mOrder == null) {
                    break;
                }
                // Status "3" means the car is already out, so the button pays. Otherwise it ends
                // the parking.
                if ("3".equals(mOrder.getString("order_status"))) {
                    pay();
                } else {
                    orderAction(CommonUrl.URL_ORDEREND, "停车已结束,请支付停车费");
                }
                break;
        }
    }

    /** The plate to book with, picked from the user's cars. */
    private void chooseCar() {
        // Loads the user's cars so the booking can be made with one of their plates.
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_CAR_LIST, params(), new CallBack() {
            @Override
            public void onSuccess(Object o) {
                List<JSONObject> cars = (List<JSONObject>) o;
                if (cars == null || cars.isEmpty()) {
                    com.example.cn.sharing.zzc.util.ToastUtil.show("请先添加车辆");
                    return;
                }
                // numbers follows the order of cars, so the dialog index maps to the same car.
                final String[] numbers = new String[cars.size()];
                for (int i = 0; i < numbers.length; i++) {
                    numbers[i] = cars.get(i).getString("number");
                }
                new AlertDialog.Builder(ZzcStopCarActivity.this).setTitle("选择车牌").setItems(numbers, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addOrder(numbers[which]);
                    }
                }).show();
            }
        });
    }

    private void addOrder(String carNumber) {
        ConcurrentHashMap<String, String> params = params();
        // The booked park is the one at mIndex when the plate is picked.
        params.put("community", mParks.get(mIndex).getString("id"));
        params.put("car_number", carNumber);
        OkhttpCommonClient.sentPostRequest(CommonUrl.URL_ADD_ORDER, params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                com.example.cn.sharing.zzc.util.ToastUtil.show("预约成功,车位为您保留15分钟");
                // Reloads the order so showPanels switches from the park card to the booked panel.
                getOrder();
            }
        });
    }

    /** Cancel or drive out; the answer is the order as it is now. */
    private void orderAction(String url, final String done) {
        ConcurrentHashMap<String, String> params = params();
        params.put("order_id", mOrder.getString("id"));
        OkhttpCommonClient.sentPostRequest(url, params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                com.example.cn.sharing.zzc.util.ToastUtil.show(done);
                JSONObject order = (JSONObject) o;
                // an ended order stays here until it is paid
                mOrder = "3".equals(order.getString("order_status")) ? order : null;
                showPanels();
            }
        });
    }

    private void pay() {
        ConcurrentHashMap<String, String> params = params();
        params.put("order_id", mOrder.getString("id"));
        // This screen always pays through Alipay.
        params.put("pay_type", "alipay");
        OkhttpCommonClient.sentPostRequest(CommonUrl.URL_ORDERPAY, params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                final String orderStr = ((JSONObject) o).getString("orderStr");
                // the pay outcome screens show this amount
                getSharedPreferences("pay", MODE_PRIVATE).edit().putString("amount", mOrder.getString("amount")).commit();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay screen, so it runs off the
                        // UI thread.
                        final Map<String, String> result = new PayTask(ZzcStopCarActivity.this).payV2(orderStr, true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean paid = TextUtils.equals(new PayResult(result).getResultStatus(), "9000");
                                // This screen stays open after either outcome, and mOrder is not
                                // reloaded here.
                                startActivity(new Intent(ZzcStopCarActivity.this, paid ? PaySuccessActivity.class : PayFaileActivity.class));
                            }
                        });
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coordinates change only when the search screen returns result code 1000 with data. The
        // parks are then reloaded around the picked place.
        if (requestCode == REQUEST_SEARCH && resultCode == 1000 && data != null) {
            SearchBean bean = (SearchBean) data.getSerializableExtra("SearchBean");
            mLon = bean.lon;
            mLat = bean.lat;
            getParks();
        }
    }

    /** A failure shows its message. */
    private abstract class CallBack extends OkhttpCommonCallBack {
        CallBack() {
            super(JSONObject.class);
        }

        @Override
        public void onFaile(Object o) {
            ToastUtil.show((OkhttpException) o, ZzcStopCarActivity.this);
        }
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
        // Location is stopped before the map view is destroyed.
        LocationUtils.getInstence().onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
