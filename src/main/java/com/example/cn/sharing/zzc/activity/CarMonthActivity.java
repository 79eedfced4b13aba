/*
 * Shows a pageable list of rentable parking spaces for one community, with the rental kind
 * (monthly, daily or nightly) chosen by the "type" extra. Intent extras are read first, and
 * commonInitView then sets up the list, title and pay handler. onResume resets to page 1 and calls
 * getList, and each load-more gesture calls getList again for the next page. getList posts the
 * community, a mapped type code and the page number; it replaces the list on page 1, appends
 * otherwise and advances mPage only when a non-empty page arrives.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.CarMonthAdapter;
import com.example.cn.sharing.zzc.entity.CarMonthBean;
import com.example.cn.sharing.zzc.entity.YuePayParamsBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租车位列表（月租、日租、夜租）
 */
public class CarMonthActivity extends CommonBaseActivity {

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
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private CarMonthAdapter mCarMonthAdapter;
    /**
     * Rental kind from the intent, expected to be "3", "4" or "5". It picks the title, the adapter
     * type and the request's type code, and it must be non-null because it is compared with
     * equals.
     */
    private String mType;
    /**
     * Community value from the intent, sent with every list request and copied into each payment
     * bean.
     */
    private String mCommunity;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1; it is reset in onResume and incremented only after a
     * page that holds at least one item.
     */
    public int mPage = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_car_share;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mType = intent.getStringExtra("type");
        mCommunity = intent.getStringExtra("community");
    }

    @Override
    protected void commonInitView(View view) {
        //初始化刷新加载框架
        refreshLayout.setEnableRefresh(false);
        // Only load-more is enabled; the fresh page-1 load happens in onResume rather than by
        // pulling down.
        refreshLayout.setEnableLoadMore(true);
        //刷新加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever mPage currently holds, which the last successful non-empty
                // page has already advanced.
                getList();
            }
        });
        //初始化recyclerView
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mCarMonthAdapter = new CarMonthAdapter();
        rvList.setAdapter(mCarMonthAdapter);
        // The adapter is told the rental kind before any data reaches it.
        mCarMonthAdapter.setAdapterType(mType);
        emptyLayout.hideLoading();
        // Any type other than the three known ones leaves the title empty; for example "4" gives
        // the daily-rental title.
        String title = "";
        if (mType.equals("3")){
            title = "月租车位";
        }else if (mType.equals("4")){
            title = "日租车位";
        }else if (mType.equals("5")){
            title = "夜租车位";
        }
        tvTitle.setText(title);
        //缴费
        mCarMonthAdapter.setOnPayClickListener(new CarMonthAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(CarMonthBean carMonthBean) {
                // The payment bean carries the community from the intent plus the tapped space's
                // price, type, id and months, with times fixed at "1". The "type" extra is derived
                // from the space's type by GlobalUtil. When this screen resumes afterwards,
                // onResume reloads the list from page 1.
                Intent mIntent = new Intent(CarMonthActivity.this, EmptyPayActivity.class);
                YuePayParamsBean mYuePayParamsBean = new YuePayParamsBean();
                mYuePayParamsBean.setCommunity(mCommunity);
                mYuePayParamsBean.setAmount(carMonthBean.getPrice());
                mYuePayParamsBean.setOrder_type(carMonthBean.getType());
                mYuePayParamsBean.setPark_id(carMonthBean.getId());
                mYuePayParamsBean.setMonths(carMonthBean.getMonths());
                mYuePayParamsBean.setTimes("1");
                mIntent.putExtra("item",mYuePayParamsBean);
                mIntent.putExtra("type",GlobalUtil.getPayType(carMonthBean.getType()));
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts at page 1 each time the screen comes back, for example after payment, so the
        // list is rebuilt from scratch and can page to its end again.
        mPage = 1;
        refreshLayout.setNoMoreData(false);
        getList();
    }

    /**
     * 获取租车列表
     */
    private void getList() {
        Map<String,String> params = new HashMap<>();
        params.put("community",mCommunity);
        String carType = "";
        // Maps the rental kind to the server's type code: "3" stays "3", "4" becomes "14", "5"
        // becomes "10", and anything else sends an empty string.
        if (mType.equals("3")){
            carType = "3";
        }else if (mType.equals("4")){
            carType = "14";
        }else if (mType.equals("5")){
            carType = "10";
        }
        params.put("type",carType);
        params.put("page",""+mPage);
        PostRequest mRequest = OkHttpUtils.post(CommonUrl.URL_GETCOMMUNITYMONTHCAR);
        mRequest.params(params);
        // Tagging the request with the activity lets onDestroy cancel it through cancelTag.
        mRequest.tag(this);
        mRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("更多月租车位信息",s);
                try {
                    // Stops the load-more spinner before parsing, so it stops even if the parsing
                    // below throws.
                    refreshLayout.finishLoadMore();
                    // On page 1 the list is emptied first, so a resume replaces the old rows
                    // instead of appending duplicates.
                    if (mPage == 1){
                        mCarMonthAdapter.setNewData(new ArrayList<CarMonthBean>());
                    }
                    if (s != null){
                        JSONObject mJSONObject = new JSONObject(s);
                        String msg = mJSONObject.getString("msg");
                        String code = mJSONObject.getString("code");
                        // Code "1" means success; any other code shows the server's msg and stops
                        // further paging.
                        if (code.equals("1")){
                            Gson mGson = new Gson();
                            JSONArray mJSONArray = mJSONObject.getJSONArray("data");
                            if (mJSONArray != null){
                                if (mJSONArray.length()>0){
                                    ArrayList<CarMonthBean> mCarMonthBeens = new ArrayList<>();
                                    for (int i=0; i<mJSONArray.length(); i++){
                                        // Each array element is parsed into a CarMonthBean by Gson
                                        // on its own.
                                        CarMonthBean mCarMonthBean = mGson.fromJson(mJSONArray.getString(i),CarMonthBean.class);
                                        mCarMonthBeens.add(mCarMonthBean);
                                    }
                                    mCarMonthAdapter.addData(mCarMonthBeens);
                                    // Example: page 1 returns 10 rows, they are shown and mPage
                                    // becomes 2. If page 2 then returns an empty array, paging
                                    // ends and mPage stays 2.
                                    mPage++;
                                }else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }else {
                                ToastUtil.show("暂无数据");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else {
                            ToastUtil.show(msg);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure also marks no more data, so scrolling cannot retry until
                // onResume resets paging.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @OnClick(R.id.ll_base_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight list requests so their callbacks no longer update this activity's
        // views once it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
