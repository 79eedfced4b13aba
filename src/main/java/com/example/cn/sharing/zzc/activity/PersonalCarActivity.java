/*
 * Finds shared private spaces around a position and shows the user's running order. The delayed
 * start loads the order through getOrder and starts location; each fix or error calls getSpaces
 * with the stored mLon and mLat. sortSpaces orders mSpaces, resets mIndex and redraws one marker
 * per space tagged with its list index, and showSpace fills the card for mIndex. Marker taps, the
 * sort toggle and search results change mIndex, mByPrice or the position and redraw through the
 * same methods. Order actions post the order id and then reload through getOrder.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.cn.sharing.R;
import com.example.cn.sharing.amap.model.SearchBean;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.Location;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.Defaultcontent;
import com.example.cn.sharing.commonUtils.ShareUtils;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.mineui.activity.OrderOldActivity;
import com.example.cn.sharing.mineui.dialog.CustomServiceDialog;
import com.example.cn.sharing.mineui.dialog.ShareDialog;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.search.SearchActivity;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.LocationUtils;
import com.example.cn.sharing.zzc.util.RatingBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 私人共享: the shared spaces of owners around the user (or a searched place) on the map, nearest
 * or cheapest first; the picked one can be followed, shared and booked. A running booking shows
 * its panel: cancel, delay, navigate while booked; time, call, delay and leave while parking.
 */
public class PersonalCarActivity extends CommonBaseActivity implements CustomServiceDialog.OnCustomServiceListener, ShareDialog.OnShareListener {

    /**
     * Request code for the search screen. onActivityResult also requires result code 1000 before
     * it reads the SearchBean.
     */
    private static final int REQUEST_SEARCH = 1000;
    /**
     * onShare indexes this array with share - 1, so 1 picks WEIXIN and 5 picks QZONE. A value
     * outside 1..5 throws ArrayIndexOutOfBoundsException.
     */
    private static final SHARE_MEDIA[] SHARE_TO = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    ImageView leftImage;
    TextView zzcSearch;
    RelativeLayout llBaseBack;
    LinearLayout personalCarLine;
    TextView personalCarZh;
    TextView personalCarSx;
    RelativeLayout layoutTitle;
    MapView mapView;
    TextView zzcProgress;
    LinearLayout zzc_progress_ll;
    TextView tvGoodName;
    TextView tvGoodNumber;
    TextView tvGoodAddress;
    TextView tvDistance;
    LinearLayout llYuyue;
    TextView tvGuanzhu;
    LinearLayout llGuanzhu;
    LinearLayout llFenxiang;
    LinearLayout llMain;
    ImageView zzc_order_me;
    LinearLayout yans_ll;
    LinearLayout zzc_pcar_info;
    TextView xqname;
    TextView xqcard;
    TextView detail_stop;
    Chronometer xqtime;
    RelativeLayout lkrl;
    TextView xqlk;
    LinearLayout detail_tel;
    LinearLayout detail_yans;
    LinearLayout pcar_cancel;
    TextView tvSuccessGoodName;
    TextView tvSuccessNumber;
    RatingBar evaluteStar;
    TextView evaluteGrade;
    TextView zzcPersonalCarP;
    TextView zzcPersonalTime;
    LinearLayout comment_cancel;
    LinearLayout comment_map;
    TextView zzc_yans_txt;

    /**
     * Community to preselect when spaces arrive. A search clears it, so the new place starts at
     * the first space of the current order.
     */
    private String mSearchId;
    /**
     * Spaces in display order. Marker objects hold indexes into this list, so reordering it
     * without redrawing the markers would make taps pick the wrong space; sortSpaces does both.
     */
    private List<JSONObject> mSpaces = new ArrayList<>();
    /**
     * Index of the space on the card. Every sort resets it to 0.
     */
    private int mIndex;
    /**
     * false orders by distance, true by price.
     */
    private boolean mByPrice;
    /**
     * The first running order, or null when the server returns none.
     */
    private JSONObject mOrder;
    private double mLon;
    private double mLat;
    private CustomServiceDialog mCallDialog;
    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        // a marker picks its space
        mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mIndex = (Integer) marker.getObject();
                showSpace();
                return true;
            }
        });
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_personal_car;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mSearchId = intent.getStringExtra("searchId");
    }

    @Override
    protected void commonInitView(View view) {
        evaluteStar.setClickable(false);
        mShareDialog = new ShareDialog(this);
        mShareDialog.setOnShareListener(this);
    }

    @Override
    protected void commonFunction() {
    }

    @Override
    protected void commonDelayFunction() {
        // The order and the spaces load independently. Spaces wait for the first location result;
        // after an error they use the stored position, which is 0.0 and 0.0 if no fix has come.
        getOrder();
        LocationUtils.getInstence().setOnResultListener(new LocationUtils.OnResultListener() {
            @Override
            public void onRefresh(double longitude, double latitude, Location location) {
                mLon = longitude;
                mLat = latitude;
                // Every fix that is delivered fetches the spaces again and re-sorts them, so the
                // card goes back to the first space.
                getSpaces();
            }

            @Override
            public void onError(String error) {
                getSpaces();
            }
        }).startLocation();
    }

    private ConcurrentHashMap<String, String> params() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        return params;
    }

    private void getSpaces() {
        ConcurrentHashMap<String, String> params = params();
        params.put("lon", mLon + "");
        params.put("lat", mLat + "");
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_PRIVATEPARK, params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // A null body becomes an empty list, and showSpace then hides the card.
                mSpaces = o == null ? new ArrayList<JSONObject>() : (List<JSONObject>) o;
                sortSpaces();
                // opened for a car park: its first space
                for (int i = 0; i < mSpaces.size() && mSearchId != null; i++) {
                    if (mSearchId.equals(mSpaces.get(i).getString("community"))) {
                        mIndex = i;
                        break;
                    }
                }
                showSpace();
            }
        });
    }

    /** 综合: nearest first, as the server answers; 价格: cheapest first. */
    private void sortSpaces() {
        // Reset before sorting because the old index would point at a different space afterwards.
        mIndex = 0;
        Collections.sort(mSpaces, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                // Values are compared as doubles, so "9" sorts before "10.5". A missing key reads
                // as 0 and sorts first.
                String key = mByPrice ? "price" : "distance";
                return Double.compare(a.getDoubleValue(key), b.getDoubleValue(key));
            }
        });
        // The active sort tab is drawn in the primary color and the other in the normal font
        // color.
        personalCarZh.setTextColor(getResources().getColor(mByPrice ? R.color.color_font_normal : R.color.primaryColor));
        personalCarSx.setTextColor(getResources().getColor(mByPrice ? R.color.primaryColor : R.color.color_font_normal));
        // Markers are rebuilt because each one carries its position in the list; setObject(i) is
        // the value onMarkerClick reads back.
        mapView.getMap().clear();
        for (int i = 0; i < mSpaces.size(); i++) {
            mapView.getMap().addMarker(new MarkerOptions().position(latLng(mSpaces.get(i))).title(mSpaces.get(i).getString("name"))).setObject(i);
        }
    }

    private void showSpace() {
        // With no spaces the card is hidden and the camera stays where it was.
        llMain.setVisibility(mSpaces.isEmpty() ? View.GONE : View.VISIBLE);
        if (mSpaces.isEmpty()) {
            return;
        }
        JSONObject space = mSpaces.get(mIndex);
        tvGoodName.setText(space.getString("name"));
        // substring(0, 5) keeps the first five characters of each time, so "08:00:00" becomes
        // "08:00". A time shorter than five characters throws StringIndexOutOfBoundsException.
        tvGoodNumber.setText("车位" + space.getString("park_space") + "  ¥" + space.getString("price") + "/小时  "
                + space.getString("stime").substring(0, 5) + "-" + space.getString("etime").substring(0, 5));
        tvGoodAddress.setText(space.getString("address"));
        tvDistance.setText(space.getString("distance") + "km");
        tvGuanzhu.setText("1".equals(space.getString("is_collect")) ? "已关注" : "关注");
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(space), GlobalUtil.AMAP_DEFAULT_ZOOM));
    }

    private void getOrder() {
        OkhttpCommonClient.sentGetRequest(CommonUrl.getOrderIng, params(), new CallBack() {
            @Override
            public void onSuccess(Object o) {
                List<JSONObject> orders = (List<JSONObject>) o;
                // Only the first order in the list is shown.
                mOrder = orders == null || orders.isEmpty() ? null : orders.get(0);
                zzc_progress_ll.setVisibility(mOrder == null ? View.GONE : View.VISIBLE);
                if (mOrder == null) {
                    zzc_pcar_info.setVisibility(View.GONE);
                    // With no order the order panel is hidden, and the space card comes back if
                    // there are spaces.
                    llMain.setVisibility(mSpaces.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    showOrder();
                }
            }
        });
    }

    private void showOrder() {
        String status = mOrder.getString("order_status");
        tvSuccessGoodName.setText(mOrder.getString("community"));
        xqname.setText(mOrder.getString("community"));
        tvSuccessNumber.setText(mOrder.getString("park"));
        detail_stop.setText(mOrder.getString("park"));
        zzcPersonalCarP.setText(mOrder.getString("car_number"));
        xqcard.setText(mOrder.getString("car_number"));
        zzcPersonalTime.setText(mOrder.getString("date") + " " + mOrder.getString("stime") + "-" + mOrder.getString("etime"));
        evaluteStar.setStar(mOrder.getFloatValue("score"));
        evaluteGrade.setText(mOrder.getString("score") + "分");
        // is_delay "1" labels the delay button 延时; any other value labels it 不可延时.
        zzc_yans_txt.setText("1".equals(mOrder.getString("is_delay")) ? "延时" : "不可延时");
        // Cancel shows only in status "1", and the leave row only in status "2".
        pcar_cancel.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        lkrl.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        // The base is times seconds before now, so times 600 reads 10:00. The timer is started
        // whatever the status is.
        xqtime.setBase(SystemClock.elapsedRealtime() - mOrder.getLongValue("times") * 1000);
        xqtime.start();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_image:
                finish();
                break;
            case R.id.zzc_search:
                startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_SEARCH);
                break;
            case R.id.personal_car_sx:
                // Each tap flips between distance order and price order. The card then shows the
                // first space of the new order.
                mByPrice = !mByPrice;
                sortSpaces();
                showSpace();
                break;
            case R.id.ll_yuyue:
                if (!mSpaces.isEmpty()) {
                    startActivity(new Intent(this, YueListActivity.class).putExtra("community", mSpaces.get(mIndex).getString("community")));
                }
                break;
            case R.id.ll_guanzhu:
                if (!mSpaces.isEmpty()) {
                    collect(mSpaces.get(mIndex).getString("community"));
                }
                break;
            case R.id.ll_fenxiang:
                mShareDialog.show();
                break;
            case R.id.zzc_progress:
                // the order panel in place of the space card, and back
                boolean showOrder = zzc_pcar_info.getVisibility() != View.VISIBLE;
                zzc_pcar_info.setVisibility(showOrder ? View.VISIBLE : View.GONE);
                llMain.setVisibility(showOrder || mSpaces.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            case R.id.zzc_order_me:
                startActivity(new Intent(this, OrderOldActivity.class));
                break;
            case R.id.comment_cancel:
                orderAction(CommonUrl.cancelCommunityOrder, "已取消预约");
                break;
            // Both delay buttons post the same request.
            case R.id.zzc_yans_ll:
            case R.id.car_detail_yans:
                orderAction(CommonUrl.delayCommunityOrder, "已延时");
                break;
            case R.id.car_detail_xqlk:
                // Ends the stay. On success orderAction also opens the order page, where the
                // payment is made.
                orderAction(CommonUrl.orderCommunityEnd, "停车已结束,请支付停车费");
                break;
            case R.id.comment_map:
                // The start is the last device fix or searched position; the destination is the
                // order's place and address.
                GlobalUtil.showLocationDialog(this, mLat + "", mLon + "", mOrder.getString("lat"), mOrder.getString("lon"), mOrder.getString("address"));
                break;
            case R.id.car_detail_tel:
                mCallDialog = new CustomServiceDialog(this, mOrder.getString("phone"));
                mCallDialog.setOnCustomServiceListener(this);
                mCallDialog.show();
                break;
        }
    }

    private void collect(final String community) {
        ConcurrentHashMap<String, String> params = params();
        params.put("community", community);
        OkhttpCommonClient.sentPostRequest(CommonUrl.addUserCommunityCollect, params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The server answers with the new is_collect value. It is copied onto every listed
                // space of that community, so all of them show the same state, and the card is
                // redrawn.
                String isCollect = ((JSONObject) o).getString("is_collect");
                for (JSONObject space : mSpaces) {
                    if (community.equals(space.getString("community"))) {
                        space.put("is_collect", isCollect);
                    }
                }
                com.example.cn.sharing.zzc.util.ToastUtil.show("1".equals(isCollect) ? "关注成功" : "已取消关注");
                showSpace();
            }
        });
    }

    /** Cancel, delay or leave; a finished stay is paid on its order page. */
    private void orderAction(final String url, final String done) {
        ConcurrentHashMap<String, String> params = params();
        // Uses the running order's id, so mOrder must be set when this is called.
        params.put("order_id", mOrder.getString("id"));
        OkhttpCommonClient.sentPostRequest(url, params, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                com.example.cn.sharing.zzc.util.ToastUtil.show(done);
                // Only ending the stay opens the detail page. CarDetailActivity loads the order by
                // orderId and shows its pay button once the server reports status "3".
                if (url.equals(CommonUrl.orderCommunityEnd)) {
                    startActivity(new Intent(PersonalCarActivity.this, CarDetailActivity.class).putExtra("orderId", mOrder.getString("id"))
                            .putExtra("orderType", "2").putExtra("order_status", "3"));
                }
                // Reloads the running order. If the server no longer lists it, getOrder hides the
                // order panel.
                getOrder();
            }
        });
    }

    private static LatLng latLng(JSONObject o) {
        return new LatLng(o.getDoubleValue("lat"), o.getDoubleValue("lon"));
    }

    @Override
    public void onCustomServiceCall() {
        mCallDialog.dismiss();
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrder.getString("phone"))));
    }

    @Override
    public void onCustomServiceCancel() {
        mCallDialog.dismiss();
    }

    @Override
    public void onShareCancel() {
        mShareDialog.dismiss();
    }

    @Override
    public void onShare(int share) {
        mShareDialog.dismiss();
        // With no spaces the default title is used; otherwise the title is the picked space's
        // name. The link and text are always the defaults.
        String title = mSpaces.isEmpty() ? Defaultcontent.title : mSpaces.get(mIndex).getString("name");
        ShareUtils.shareWeb(this, Defaultcontent.url, title, Defaultcontent.text, "", R.mipmap.app_icon, SHARE_TO[share - 1]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search request with result 1000 and data counts; leaving the search screen by
        // back changes nothing.
        if (requestCode == REQUEST_SEARCH && resultCode == 1000 && data != null) {
            SearchBean bean = (SearchBean) data.getSerializableExtra("SearchBean");
            mLon = bean.lon;
            mLat = bean.lat;
            // The searched place replaces the device position for fetching and navigation, until
            // the next location fix overwrites it.
            mSearchId = null;
            getSpaces();
        }
    }

    /** A failure shows its message. */
    private abstract class CallBack extends OkhttpCommonCallBack {
        CallBack() {
            super(JSONObject.class);
        }

        @Override
        public void onFaile(Object o) {
            ToastUtil.show((OkhttpException) o, PersonalCarActivity.this);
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
        // Stops the shared location helper whose fixes trigger getSpaces, before the map is
        // destroyed.
        LocationUtils.getInstence().onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
