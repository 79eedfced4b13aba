/*
 * Builds a car-service screen with two lists: a top list holding at most one of the user's group
 * orders, whose remaining time ticks down every second, and a list of service types, each later
 * tagged with the id of the first shop the server returns for it. On startup it sends the order
 * request and the service-type request. The service-type response starts a location lookup, and
 * the location (or 0,0 on failure) drives one shop request per type, matched back to its row by
 * index. Every request is tagged with the activity, so onDestroy can cancel them along with the
 * timer and location updates.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonModel.Location;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.ServiceMainListAdapter;
import com.example.cn.sharing.zzc.adapter.ServiceTypeAdapter;
import com.example.cn.sharing.zzc.entity.CarServiceMainBean;
import com.example.cn.sharing.zzc.entity.OilListBean;
import com.example.cn.sharing.zzc.entity.ServiceTypeBean;
import com.example.cn.sharing.zzc.util.LocationUtils;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarServiceActivity extends CommonBaseActivity {

    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rv_list_type)
    RecyclerView rvListType;
    @BindView(R.id.rl_my_assemble)
    RelativeLayout rlMyAssemble;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;//网络请求提示框
    /**
     * Adapter for the order list; its items are the objects the countdown timer decrements in
     * place.
     */
    private ServiceMainListAdapter mMainListAdapter;
    /**
     * True until the first location fix arrives; it makes a successful fix send the shop requests
     * only once.
     */
    private boolean mFirstLoc = true;
    private ServiceTypeAdapter mServiceTypeAdapter;
    /**
     * Created on the first countDown call and never replaced; while it is non-null, later
     * countDown calls return without scheduling another task.
     */
    private Timer mTimer;//计时器

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_car_service;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View view) {
        // initList must run first, because the request callbacks write into both adapters it
        // creates.
        initList();
        getAllCarServices();
        getAssembleList();
    }

    /**
     * Posts one shop query for a service type at the given coordinates and, on success, records
     * the first returned shop's id on the service-type row at position. A row whose response has
     * an empty data array keeps its previous activity id. position must still index the same row
     * in mServiceTypeAdapter when the response arrives.
     */
    private void getAllCarServiceShopsData(double lon, double lat, String serviceType, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("service_type", serviceType);
        map.put("lon", "" + lon);
        map.put("lat", "" + lat);
        map.put("keywords", "");
        PostRequest postRequest = OkHttpUtils.post(CommonUrl.URL_GETALLCARSERVICESHOPS);
        postRequest.params(map);
        postRequest.tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("获取加油站列表", s);
                try {
                    JSONObject object = new JSONObject(s);
                    String msg = object.getString("msg");
                    // Code "1" marks success; any other code shows the server's msg instead.
                    if (object.getString("code").equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            // Only element 0 is used, even if several shops come back.
                            String jsonItem = jsonArray.get(0).toString();
                            OilListBean activityBean = new Gson().fromJson(jsonItem, OilListBean.class);
                            updateList(activityBean, position);
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, an error code or a parse failure alike, so the loading
                    // view does not stay up on a bad body.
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
     * Reads the row object at position, sets its activity id from the shop bean and writes it back
     * through setData, so the adapter redraws that row.
     */
    private void updateList(OilListBean activityBean, int position) {
        List<ServiceTypeBean> data = mServiceTypeAdapter.getData();
        ServiceTypeBean serviceTypeBean = data.get(position);
        serviceTypeBean.setActivity_id(activityBean.getId());
        mServiceTypeAdapter.setData(position, serviceTypeBean);
    }

    /**
     * 获取我的拼团列表
     */
    private void getAssembleList() {
        // Sends position "1". The adapter is emptied and then given at most the first returned
        // order, after which the per-second countdown starts.
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("position", "1");
        //      默认显示1个数据,全部拼团显示所有数据
        empty_layout.showLoading();
        PostRequest postRequest = OkHttpUtils.post(CommonUrl.URL_GETMYCARSERVICEORDERS);
        postRequest.params(map);
        postRequest.tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("我的拼团", s);
                try {
                    JSONObject object = new JSONObject(s);
                    String msg = object.getString("msg");
                    // The list is cleared before the code is checked, so a non-success response
                    // also leaves it empty.
                    mMainListAdapter.setNewData(new ArrayList<CarServiceMainBean>());
                    ArrayList<CarServiceMainBean> data = new ArrayList<>();
                    if (object.getString("code").equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            String jsonItem = jsonArray.get(0).toString();
                            CarServiceMainBean activityBean = new Gson().fromJson(jsonItem, CarServiceMainBean.class);
                            data.add(activityBean);
                        }
                        mMainListAdapter.addData(data);
                        // Ticking starts only after the order is in the adapter; on a repeat call
                        // the existing timer keeps running.
                        countDown();
                    } else {
                        ToastUtil.show(msg);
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
     * 是否还有剩余时间大于0的条目
     */
    public boolean isCountDown(List<CarServiceMainBean> data) {
        // Scans in order and stops at the first item with times above 0. An empty list, or one
        // where every item is at 0 or below, yields false and lets the timer stop.
        for (CarServiceMainBean bean : data) {
            if (bean.getTimes() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // There is one timer per activity: a second call returns here and leaves the running task
        // in charge.
        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            return;
        }
        // The first tick fires 1000 ms after scheduling, then every 1000 ms on the timer's own
        // thread. For example, an order with times 3 reads 2, 1 and 0 on the first three ticks; on
        // the fourth, isCountDown finds nothing above 0 and the timer is cancelled.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<CarServiceMainBean> data = mMainListAdapter.getData();
                // Cancelling here does not return; the isCountDown check below then also sees the
                // empty list and returns.
                if (data.size() == 0) {
                    mTimer.cancel();
                }
                if (!isCountDown(data)) {
                    mTimer.cancel();
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    int time = data.get(i).getTimes();
                    // Every item is decremented, including ones already at 0 or below, as long as
                    // any item is still above 0.
                    data.get(i).setTimes(time - 1);
                    // Redraws are skipped while the list is laying out or scrolling, but the
                    // decremented value is still stored in the item.
                    if (!(rvList == null || rvList.isComputingLayout())) {
                        if (rvList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            // This runs on the timer's thread, so the row is redrawn through the
                            // list's main-thread queue.
                            if (Looper.myLooper() != Looper.getMainLooper()) {
                                final int finalI = i;
                                rvList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMainListAdapter.notifyItemChanged(finalI);
                                    }
                                });
                            } else {
                                mMainListAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Sets up both lists as non-scrolling, fixed-size lists with focus turned off, and wires the
     * order-row click.
     */
    private void initList() {
        mMainListAdapter = new ServiceMainListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);// scrollview嵌套Recycleview后，滚动时item会获取焦点，这一句是去掉焦点
        rvList.setAdapter(mMainListAdapter);
        //      item动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        mServiceTypeAdapter = new ServiceTypeAdapter();
        rvListType.setLayoutManager(new LinearLayoutManager(this));
        rvListType.setNestedScrollingEnabled(false);
        rvListType.setHasFixedSize(true);
        rvListType.setFocusable(false);
        rvListType.setAdapter(mServiceTypeAdapter);

        //      点击item
        mMainListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same list screen with type 1, whichever position was tapped.
                Intent intent = new Intent(CarServiceActivity.this, AssembleListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches every service type, shows them all, then hands the same list to getAllAssemble so
     * that each type's shop lookup can write back by index.
     */
    private void getAllCarServices() {
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        empty_layout.showLoading();
        PostRequest postRequest = OkHttpUtils.post(CommonUrl.URL_GETALLCARSERVICES);
        postRequest.params(map);
        postRequest.tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("车服务类型", s);
                try {
                    JSONObject object = new JSONObject(s);
                    String msg = object.getString("msg");
                    ArrayList<ServiceTypeBean> data = new ArrayList<>();
                    if (object.getString("code").equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String jsonItem = jsonArray.get(i).toString();
                            ServiceTypeBean serviceTypeBean = new Gson().fromJson(jsonItem, ServiceTypeBean.class);
                            data.add(serviceTypeBean);
                        }
                        // setNewData must come before getAllAssemble, because updateList later
                        // indexes into this adapter list.
                        mServiceTypeAdapter.setNewData(data);
                        getAllAssemble(data);
                    } else {
                        ToastUtil.show(msg);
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
     * Registers a listener on the shared LocationUtils instance and starts locating. Each callback
     * sends one shop request per service type, passing the loop index as the row position.
     */
    private void getAllAssemble(final ArrayList<ServiceTypeBean> data) {
        LocationUtils.getInstence().setOnResultListener(new LocationUtils.OnResultListener() {
            @Override
            public void onRefresh(double lon, double lat, Location location) {
                if (mFirstLoc) {
                    //发起定位，只定位一次
                    for (int i = 0; i < data.size(); i++) {
                        String serviceType = data.get(i).getId();
                        getAllCarServiceShopsData(lon, lat, serviceType, i);
                    }
                    // Set after the loop, so later fixes from the same location session are
                    // ignored.
                    mFirstLoc = false;
                }
            }

            @Override
            public void onError(String message) {
                //定位失败或者为定位开启权限，同样进行加载
                for (int i = 0; i < data.size(); i++) {
                    // Coordinates fall back to 0,0. mFirstLoc is not checked here, so each error
                    // callback sends a full round of requests.
                    String serviceType = data.get(i).getId();
                    getAllCarServiceShopsData(0, 0, serviceType, i);
                }
            }
        }).startLocation();
    }


    @OnClick({R.id.ll_base_back, R.id.ll_more})
    public void onViewClicked(View view) {
        // Back closes the screen; more opens the order list without the type extra that row clicks
        // send.
        switch (view.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
            case R.id.ll_more:
                startActivity(new Intent(CarServiceActivity.this, AssembleListActivity.class));
                break;
        }
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Stops the per-second task so it no longer touches the list once the screen is
            // destroyed.
            mTimer.cancel();
        }
        // Ends location updates and drops every request tagged with this activity, so no callback
        // reaches the destroyed views.
        LocationUtils.getInstence().onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
