/*
 * Shows the name, address and lowest price of one car park. The caller passes the car park id
 * through setSearchId. commonFunction posts that id with the user id to getCommunityDetail. It
 * then writes the returned fields into three TextViews found in mItemView, or shows the error as a
 * toast.
 */
package com.example.cn.sharing.zzc.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseFragment;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.welcome.CommonUserHelper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 停车场: the car park given by setSearchId (its name, address and lowest price).
 */
public class StopCarFragment extends CommonBaseFragment {

    /**
     * Sent as the "community" parameter; if it is empty or never set, commonFunction sends no
     * request and the views are left untouched.
     */
    private String searchId;

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.fragment_stop_car;
    }

    @Override
    protected void commonInitView(View view) {

    }

    @Override
    protected void commonFunction() {
        if (TextUtils.isEmpty(searchId)) {
            return;
        }
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("community", searchId);
        // The callback is built with JSONObject.class, so onSuccess receives a fastjson
        // JSONObject, which is cast back here; minprice is appended after the 最低价： label exactly
        // as sent.
        OkhttpCommonClient.sentPostRequest(CommonUrl.getCommunityDetail, params, new OkhttpCommonCallBack(JSONObject.class) {
            @Override
            public void onSuccess(Object o) {
                JSONObject park = (JSONObject) o;
                ((TextView) mItemView.findViewById(R.id.tv_name)).setText(park.getString("name"));
                ((TextView) mItemView.findViewById(R.id.tv_address)).setText(park.getString("address"));
                ((TextView) mItemView.findViewById(R.id.tv_price)).setText("最低价：" + park.getString("minprice"));
            }

            @Override
            public void onFaile(Object o) {
                // Failures arrive as an OkhttpException and are shown as a toast; the views keep
                // whatever they showed before.
                ToastUtil.show((OkhttpException) o, getContext());
            }
        });
    }

    @Override
    protected void commonDelayFunction() {

    }
}
