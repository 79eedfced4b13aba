/*
 * Runs a map home screen: after the delayed start it locates the user, and both a fix and a
 * failure call loadAll, which sends three GETs with the same user and coordinate parameters. Each
 * answer fills its own adapter and swaps a list for its empty view, and the nearby answer also
 * redraws the map markers. The coordinates are shared state read by every request and by card
 * taps, and the activity forwards its lifecycle calls to the MapView.
 */
package com.example.cn.sharing.zzc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.Location;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.home.MessageActivity;
import com.example.cn.sharing.mineui.activity.PersonalActivity;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.activity.CarParkActivity;
import com.example.cn.sharing.zzc.activity.PersonalCarActivity;
import com.example.cn.sharing.zzc.activity.ZzcStopCarActivity;
import com.example.cn.sharing.zzc.adapter.HomeCarPartAdapter;
import com.example.cn.sharing.zzc.entity.SearchResultMainBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.LocationUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The older map home: the car parks near the user on the map and in cards, the followed car parks
 * (empty: "go follow"), the orders on the user's own spaces (empty: "无"), and the entries to the
 * personal centre, messages, private sharing and temporary parking.
 */
public class ZzcMainActivity extends CommonBaseActivity {

    ImageView zzcMainMe;
    TextView zzcToolbarCenter;
    ImageView zzcMainMessage;
    RecyclerView zzcHomeList;
    Button zzcToFocus;
    LinearLayout zzcNoFocus;
    RelativeLayout personal_car;
    LinearLayout zzcRightRefush;
    LinearLayout zzcStopCar;
    TextView zzc_home_wu;
    MapView mapView;
    View view_map;
    RecyclerView rl_list;
    RecyclerView rv_list_part;
    RelativeLayout rl_empty;
    RelativeLayout rl_my_own_part;
    LinearLayout zzc_right_refush_self;
    EmptyLayout empty_layout;
    LinearLayout ll_search;

    /**
     * The nearby and followed lists use the same card adapter type and click behaviour, both built
     * by parkList.
     */
    private HomeCarPartAdapter mNearAdapter;
    private HomeCarPartAdapter mFocusAdapter;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mOwnAdapter;
    /**
     * 0.0 until the first fix; a failed location keeps the previous values, which the requests and
     * card taps then use.
     */
    private double mLon;
    private double mLat;
    /**
     * Becomes true on the first fix and never resets, so after that the nearby answer no longer
     * moves the camera.
     */
    private boolean mLocated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be set when super.onCreate returns; the AMap MapView needs onCreate
        // with the saved state before it can draw.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_zzc_main;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
    }

    @Override
    protected void commonInitView(View view) {
        mNearAdapter = parkList(rv_list_part);
        mFocusAdapter = parkList(zzcHomeList);
        // Own orders use the platform two-line row; a missing key prints as "null", so a row with
        // no "park" key reads "<community> null  <status_name>".
        mOwnAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.getString("community") + " " + item.getString("park") + "  " + item.getString("status_name"));
                helper.setText(android.R.id.text2, item.getString("car_number") + "  " + item.getString("time"));
            }
        };
        rl_list.setLayoutManager(new LinearLayoutManager(this));
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(mOwnAdapter);
        // nothing to follow here: the private-share screen has the follow button
        zzcToFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZzcMainActivity.this, PersonalCarActivity.class));
            }
        });
    }

    /** A list of car park cards; a card opens its car park page. */
    private HomeCarPartAdapter parkList(RecyclerView list) {
        // Each call builds a separate adapter, so the two lists hold their own data.
        HomeCarPartAdapter adapter = new HomeCarPartAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the tapped adapter's own data, so the same listener works for both
                // lists.
                SearchResultMainBean bean = (SearchResultMainBean) adapter.getData().get(position);
                // The coordinates are read at tap time and sent as strings, for example "0.0"
                // before any fix.
                startActivity(new Intent(ZzcMainActivity.this, CarParkActivity.class).putExtra("community", bean.getId())
                        .putExtra("lon", mLon + "").putExtra("lat", mLat + ""));
            }
        });
        return adapter;
    }

    @Override
    protected void commonFunction() {
    }

    @Override
    protected void commonDelayFunction() {
        // after mapView.onCreate, which runs once the base onCreate is done
        locate();
    }

    /** Finds the user, centres the map there and reloads; without a fix the lists load from 0,0. */
    private void locate() {
        // Installs a new listener on the shared LocationUtils instance, then starts locating.
        LocationUtils.getInstence().setOnResultListener(new LocationUtils.OnResultListener() {
            @Override
            public void onRefresh(double longitude, double latitude, Location location) {
                mLon = longitude;
                mLat = latitude;
                mLocated = true;
                // Zooms to the fix at the default level before the reload, so the markers appear
                // around the user.
                mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), GlobalUtil.AMAP_DEFAULT_ZOOM));
                loadAll();
            }

            @Override
            public void onError(String error) {
                com.example.cn.sharing.zzc.util.ToastUtil.show(error);
                // Reloads anyway so the lists still fill without a fix, using the last stored
                // coordinates.
                loadAll();
            }
        }).startLocation();
    }

    /**
     * Builds a new map for each request; getUserModel parses the stored user on every call, so a
     * stored user is required, and ConcurrentHashMap rejects null values, so its id and token must
     * be set.
     */
    private ConcurrentHashMap<String, String> params() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        // Doubles become text through string concatenation, so 120.15 gives "120.15" and no fix
        // gives "0.0".
        params.put("lon", mLon + "");
        params.put("lat", mLat + "");
        return params;
    }

    private void loadAll() {
        // Only the nearby answer, or a failure of any of the three requests, hides this overlay.
        empty_layout.showLoading();
        // Each of the three requests has its own callback; none waits for another's answer.
        OkhttpCommonClient.sentGetRequest(CommonUrl.getAroundCommunity, params(), new ListCallBack() {
            @Override
            void onList(List<JSONObject> list) {
                empty_layout.hideLoading();
                mNearAdapter.setNewData(beans(list));
                // Clearing first means each reload replaces the markers instead of adding to them.
                mapView.getMap().clear();
                for (JSONObject park : list) {
                    mapView.getMap().addMarker(new MarkerOptions().position(latLng(park)).title(park.getString("name")));
                }
                // Without a fix the camera goes to the first park, so a first park at lat 30.2,
                // lon 120.1 centres the map there.
                if (!mLocated && !list.isEmpty()) {
                    mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(list.get(0)), GlobalUtil.AMAP_DEFAULT_ZOOM));
                }
            }
        });
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_FOCUS_LIST, params(), new ListCallBack() {
            @Override
            void onList(List<JSONObject> list) {
                mFocusAdapter.setNewData(beans(list));
                // An empty answer, including a null one turned into an empty list, hides the list
                // and shows the no-follow block.
                zzcHomeList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                zzcNoFocus.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GETMYOWNORDERS, params(), new ListCallBack() {
            @Override
            void onList(List<JSONObject> list) {
                // The raw JSONObjects go straight in, unlike the two park lists, which convert
                // them to beans first.
                mOwnAdapter.setNewData(list);
                rl_list.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                rl_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static LatLng latLng(JSONObject park) {
        // fastjson's getDoubleValue gives 0 for a missing key; LatLng takes latitude first.
        return new LatLng(park.getDoubleValue("lat"), park.getDoubleValue("lon"));
    }

    private static List<SearchResultMainBean> beans(List<JSONObject> list) {
        List<SearchResultMainBean> beans = new ArrayList<>();
        for (JSONObject park : list) {
            // Each object is written back to text by fastjson and read by Gson, so the bean's Gson
            // field names must match the server keys.
            beans.add(new Gson().fromJson(park.toJSONString(), SearchResultMainBean.class));
        }
        return beans;
    }

    /** A list answer; a failure shows its message. */
    private abstract class ListCallBack extends OkhttpCommonCallBack {
        ListCallBack() {
            // onSuccess casts whatever the client returns to List<JSONObject> without checking it.
            super(JSONObject.class);
        }

        abstract void onList(List<JSONObject> list);

        @Override
        public void onSuccess(Object o) {
            // A null result becomes an empty list, so the empty-state branches still run.
            onList(o == null ? new ArrayList<JSONObject>() : (List<JSONObject>) o);
        }

        @Override
        public void onFaile(Object o) {
            // Every failure clears the overlay, even one from the followed or own-order request
            // while the nearby request is still running.
            empty_layout.hideLoading();
            // The failure object is cast to OkhttpException, so the client must report failures
            // with that type.
            ToastUtil.show((OkhttpException) o, ZzcMainActivity.this);
        }
    }

    /**
     * Dispatches by view id; ids not listed here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zzc_main_me:
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.zzc_main_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.zzc_personal_car:
                startActivity(new Intent(this, PersonalCarActivity.class));
                break;
            case R.id.zzc_stop_car:
                startActivity(new Intent(this, ZzcStopCarActivity.class));
                break;
            case R.id.zzc_right_refush:
                // Refetches at the stored coordinates without locating again.
                loadAll();
                break;
            case R.id.zzc_right_refush_self:
                // Locates first; the reload follows from the location callback.
                locate();
                break;
            case R.id.view_map:
                // the grip folds the lists away for a bigger map, and back
                View panel = findViewById(R.id.zzc_main_panel);
                // A panel that is INVISIBLE rather than GONE also becomes VISIBLE on the first
                // tap.
                panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes and pauses with the screen.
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
        // Lets the map save its own state, which comes back through the bundle given to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The shared locator is released first, then the map, and the base class last.
        LocationUtils.getInstence().onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
