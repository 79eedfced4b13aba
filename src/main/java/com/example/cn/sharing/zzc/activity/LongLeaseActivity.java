/*
 * Shows a list of lease purchase options for one community and opens the payment screen for the
 * option the user taps. The community id and two pairs of start and end times arrive as intent
 * extras. The times go to the adapter during view setup, and the community id is posted to the
 * configs endpoint to fetch the options. The parsed reply replaces the adapter's list, and a pay
 * tap reported by the adapter builds a params object that is handed to EmptyPayActivity.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.LongLeaseAdapter;
import com.example.cn.sharing.zzc.entity.YuePayConfigBean;
import com.example.cn.sharing.zzc.entity.YuePayParamsBean;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongLeaseActivity extends CommonBaseActivity {


    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_dividing)
    View viewDividing;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Created in commonInitView and filled by getData's callback, so the view setup must already
     * have happened when a response arrives.
     */
    private LongLeaseAdapter mLongLeaseAdapter;

    /**
     * Community id sent with the request and copied into every payment params object built on a
     * pay tap.
     */
    private String mCommunity;
    /**
     * The two start and end pairs are only passed on to the adapter.
     */
    private String mYzcStime;
    private String mYzcEtime;
    private String mRzcStime;
    private String mRzcEtime;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        // getStringExtra returns null for a missing extra, and such nulls reach the request and
        // the adapter unchecked.
        mCommunity = intent.getStringExtra("community");
        mYzcStime = intent.getStringExtra("yzc_stime");
        mYzcEtime = intent.getStringExtra("yzc_etime");
        mRzcStime = intent.getStringExtra("rzc_stime");
        mRzcEtime = intent.getStringExtra("rzc_etime");
    }

    @Override
    protected void commonInitView(View view) {
        // The loading state is hidden at once, and nothing in this class shows it again while the
        // request runs.
        emptyLayout.hideLoading();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mLongLeaseAdapter = new LongLeaseAdapter();
        rvList.setAdapter(mLongLeaseAdapter);

        // Combines this screen's community with the tapped option's amount, type (sent as
        // order_type) and months (sent as times), and tags the intent with type "yuezu" for the
        // payment screen.
        mLongLeaseAdapter.setOnPayListener(new LongLeaseAdapter.OnPayListener() {
            @Override
            public void onClickPay(YuePayConfigBean info) {
                Intent intent = new Intent(LongLeaseActivity.this, EmptyPayActivity.class);
                YuePayParamsBean params = new YuePayParamsBean();
                params.setCommunity(mCommunity);
                params.setAmount(info.getAmount());
                params.setOrder_type(info.getType());
                params.setTimes(info.getMonths());
                intent.putExtra("item", params);
                intent.putExtra("type", "yuezu");
                startActivity(intent);
            }
        });
        // These calls read the time fields as they are now, so getAllIntentExtraDatas must have
        // filled them before this point.
        mLongLeaseAdapter.setYzcTime(mYzcStime, mYzcEtime);
        mLongLeaseAdapter.setRzcTime(mRzcStime, mRzcEtime);
    }

    @Override
    protected void commonFunction() {
        // The only work done when the screen starts is the option request.
        getData();
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_long_lease;
    }

    /**
     * Only the back control is bound to this handler, and it closes the screen.
     */
    @OnClick({R.id.ll_base_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
        }
    }


    /**
     * The reply is expected to be an object whose "data" array holds one option per element. Each
     * element is turned back into JSON text and read by Gson into a YuePayConfigBean, so
     * {"data":[{...},{...}]} gives a two-item list and an empty array clears the list.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("community", mCommunity);
        OkHttpUtils
                .post(CommonUrl.getCommunityConfigs)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body leaves the current list as it is.
                        if (s != null) {
                            Log.e("购买月租配置", s);
                            try {
                                Gson gson = new Gson();
                                JSONObject object = new JSONObject(s);
                                JSONArray data = object.getJSONArray("data");
                                ArrayList<YuePayConfigBean> payConfigBeans = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    YuePayConfigBean yuePayConfigBean = gson.fromJson(data.getString(i), YuePayConfigBean.class);
                                    payConfigBeans.add(yuePayConfigBean);
                                }
                                mLongLeaseAdapter.setNewData(payConfigBeans);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failed request only goes to the base callback, so the list stays unchanged
                    // and the user is told nothing.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}
