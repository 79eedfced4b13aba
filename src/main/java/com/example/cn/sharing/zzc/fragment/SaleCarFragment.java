/*
 * Shows the parking spaces offered for hire or sale and opens the screens to take one or publish
 * one. commonInitView sets up the list and the two publish buttons. getList posts the user's id
 * and token and replaces the adapter's data with the parsed reply. It runs from onResume and
 * whenever the fragment is shown again after being hidden. A row tap reads its bean from the
 * adapter's current data, which is the list getList last set.
 */
package com.example.cn.sharing.zzc.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseFragment;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.activity.RegistActivity;
import com.example.cn.sharing.zzc.activity.EmptyPayActivity;
import com.example.cn.sharing.zzc.activity.PublishCarHireSaleActivity;
import com.example.cn.sharing.zzc.adapter.SaleCarAdapter;
import com.example.cn.sharing.zzc.entity.CarSaleBean;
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
 * 闲置车位：the spaces offered for hire or sale (a tap hires or buys one), and the way to publish one.
 */
public class SaleCarFragment extends CommonBaseFragment implements View.OnClickListener {
    /**
     * Created in commonInitView; getList replaces its data, and the row click reads from it.
     */
    private SaleCarAdapter mSaleCarAdapter;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.fragment_sale_car;
    }

    @Override
    protected void commonInitView(View view) {
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSaleCarAdapter = new SaleCarAdapter();
        rvList.setAdapter(mSaleCarAdapter);
        mSaleCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty user id means no one is logged in, so the tap opens registration
                // instead and the item is not passed on.
                if (TextUtils.isEmpty(CommonUserHelper.getUserModel().id)) {
                    startActivity(new Intent(getContext(), RegistActivity.class));
                    return;
                }
                Intent intent = new Intent(getContext(), EmptyPayActivity.class);
                // EmptyPayActivity gets the fixed type "xianzhi" and the tapped CarSaleBean under
                // "item"; position indexes the adapter's current data, the list last set by
                // getList.
                intent.putExtra("type", "xianzhi");
                intent.putExtra("item", mSaleCarAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_publish_hire).setOnClickListener(this);
        view.findViewById(R.id.tv_publish_sale).setOnClickListener(this);
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), PublishCarHireSaleActivity.class);
        // Both publish buttons share this handler: tv_publish_hire sends INTENT_HOME_HIRE as
        // "from", and any other id sends INTENT_HOME_SALE.
        intent.putExtra("from", v.getId() == R.id.tv_publish_hire ? CommonConst.INTENT_HOME_HIRE : CommonConst.INTENT_HOME_SALE);
        startActivity(intent);
    }

    /**
     * Reloaded whenever the tab shows again, so a space just published appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        getList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onResume does not run when a hidden fragment is shown again, so showing it reloads here
        // too; hiding does nothing.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getList();
        }
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        OkHttpUtils.post(CommonUrl.URL_GETPRIVATESPACE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "1" shows the server's msg and leaves the list
                            // as it was.
                            if (!jsonObject.getString("code").equals("1")) {
                                ToastUtil.show(jsonObject.getString("msg"));
                                return;
                            }
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<CarSaleBean> list = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                // Each array element is read back as a JSON string and mapped onto
                                // CarSaleBean by Gson; setNewData then replaces the whole list, so
                                // an empty array empties it.
                                list.add(new Gson().fromJson(data.getString(i), CarSaleBean.class));
                            }
                            mSaleCarAdapter.setNewData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
