/*
 * Lists the user's cars, deletes one through its row's delete view, and opens AddCarsActivity to
 * add one. The list is fetched in onResume, so it reloads when the screen first shows and on every
 * return. It also reloads after each successful delete. The from extra sets the mode. With "main"
 * the title is 我的车辆 and row taps do nothing. Any other value, or none, gives 选择车辆, and a tapped
 * row posts its plate as a CarNumberEvent and closes.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.mineui.model.CarBean;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.entity.CarNumberEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 我的车辆: lists, deletes and adds the user's cars. Opened with from "personal" or "carYue", a
 * tapped car is posted as CarNumberEvent for the caller and the screen closes.
 */
public class MyCarsActivty extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Opening mode taken from the Intent; it is null when the extra is absent, which counts as
     * selection mode.
     */
    private String from;
    /**
     * Holds the current CarBean rows, which each getCars response replaces as a whole.
     */
    private BaseQuickAdapter<CarBean, BaseViewHolder> adapter;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_my_cars;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        from = intent.getStringExtra("from");
    }

    @Override
    protected void commonInitView(View view) {
        ((TextView) findViewById(R.id.comm_title)).setText("main".equals(from) ? "我的车辆" : "选择车辆");
        findViewById(R.id.user_info_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CarBean, BaseViewHolder>(R.layout.item_my_car) {
            @Override
            protected void convert(BaseViewHolder helper, final CarBean item) {
                helper.setText(R.id.tv_car_number, item.getNumber());
                // Each bind sets a new listener that captures this row's car, so a recycled view
                // deletes the car it now shows.
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCar(item.getId());
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Written as "main".equals(from), so a null from does not throw and counts as
                // selection.
                if (!"main".equals(from)) {
                    // The event carries only the plate string, read from the adapter's data at the
                    // tapped position.
                    EventBus.getDefault().post(new CarNumberEvent(adapter.getData().get(position).getNumber()));
                    finish();
                }
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so a car added in AddCarsActivity shows up.
        getCars();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.btn_login:
                // Started without a request code, so AddCarsActivity's result is not read here.
                // The reload in onResume shows the new car instead.
                startActivity(new Intent(this, AddCarsActivity.class));
                break;
        }
    }

    /**
     * A new map on each call lets deleteCar add card_id without changing the map used by list
     * requests.
     */
    private ConcurrentHashMap<String, String> userParams() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        return params;
    }

    private void getCars() {
        OkhttpCommonClient.sentPostRequest(CommonUrl.URL_CAR_LIST, userParams(), new OkhttpCommonCallBack(CarBean.class) {
            @Override
            public void onSuccess(Object o) {
                // A null response clears the list to empty rather than leaving old rows; otherwise
                // the result is cast to a CarBean list.
                adapter.setNewData(o == null ? new ArrayList<CarBean>() : (List<CarBean>) o);
            }

            @Override
            public void onFaile(Object o) {
                ToastUtil.show((OkhttpException) o, MyCarsActivty.this);
            }
        });
    }

    private void deleteCar(String carId) {
        ConcurrentHashMap<String, String> params = userParams();
        // The id comes from the row whose delete view was tapped, captured when that row was
        // bound.
        params.put("card_id", carId);
        OkhttpCommonClient.sentPostRequest(CommonUrl.URL_DELETE_CAR, params, new OkhttpCommonCallBack(String.class) {
            @Override
            public void onSuccess(Object o) {
                com.example.cn.sharing.zzc.util.ToastUtil.show("删除成功");
                // Reloads from the server rather than removing the row locally, so the rows shown
                // are whatever the server returns after the delete.
                getCars();
            }

            @Override
            public void onFaile(Object o) {
                ToastUtil.show((OkhttpException) o, MyCarsActivty.this);
            }
        });
    }
}
