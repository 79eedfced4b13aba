/*
 * Lists the signed-in user's group orders and opens the state page of a tapped one. Each onResume
 * calls getList, which posts id and token and turns each array element into a CarServiceMainBean
 * with Gson. When mType is 1, only beans with status "0" are kept; otherwise every bean is kept. A
 * tap passes the row bean's id as "order_id" to AssembleSuccessActivity. Requests are tagged with
 * the activity and cancelled in onDestroy.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.ServiceMainListAdapter;
import com.example.cn.sharing.zzc.entity.CarServiceMainBean;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * My group orders (Service/getMyCarServiceOrders). The int extra "type" 1 keeps the groups still
 * running (status "0"); without it every group order is listed. A row opens its state page.
 */
public class AssembleListActivity extends CommonBaseActivity {

    /**
     * Comes from the int extra "type", which defaults to 0. Only the value 1 changes the title and
     * filters the list.
     */
    private int mType;
    private EmptyLayout empty_layout;
    private ServiceMainListAdapter mAdapter;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_assemble_list;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mType = intent.getIntExtra("type", 0);
    }

    @Override
    protected void commonInitView(View view) {
        empty_layout = findViewById(R.id.empty_layout);
        ((TextView) findViewById(R.id.tv_title)).setText(mType == 1 ? "拼团中" : "我的拼团");
        findViewById(R.id.ll_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServiceMainListAdapter();
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data only ever comes from getList, so every element is a
                // CarServiceMainBean and the cast holds.
                CarServiceMainBean item = (CarServiceMainBean) adapter.getData().get(position);
                Intent intent = new Intent(AssembleListActivity.this, AssembleSuccessActivity.class);
                intent.putExtra("order_id", item.getId());
                startActivity(intent);
            }
        });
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
        // Reloading on each resume shows state changes made on the order page after the user comes
        // back.
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        empty_layout.showLoading();
        OkHttpUtils.post(CommonUrl.URL_GETMYCARSERVICEORDERS).params(map).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("我的拼团", s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.getString("code").equals("1")) {
                        ToastUtil.show(object.getString("msg"));
                        return;
                    }
                    JSONArray array = object.getJSONArray("data");
                    List<CarServiceMainBean> data = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into JSON text and parsed by Gson into a
                        // bean.
                        CarServiceMainBean bean = new Gson().fromJson(array.get(i).toString(), CarServiceMainBean.class);
                        // With mType 0, every bean is kept. With mType 1, only status "0" is kept;
                        // "0".equals also drops a null status without throwing.
                        if (mType != 1 || "0".equals(bean.getStatus())) {
                            data.add(bean);
                        }
                    }
                    // The empty list is still set below, so rows from an earlier load are cleared
                    // when nothing matches.
                    if (data.isEmpty()) {
                        ToastUtil.show("暂无拼团");
                    }
                    mAdapter.setNewData(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on the early return for a non-"1" code and on parse
                    // failure, so the overlay never stays up after an answer.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still pending, so its callback cannot touch the adapter after
        // destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
