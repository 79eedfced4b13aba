/*
 * Shows a community's parking spots as a page-by-page list, titled and handled according to the
 * type extra ("1" or "2"). Pages are fetched only through the load-more gesture, since
 * pull-to-refresh is off. Each successful non-empty page is appended and advances mPage, while an
 * empty page, an error code, a parse failure or a network error ends loading for good. Tapping a
 * row's pay button opens a payment screen with the spot's details for type "2", or the community's
 * list screen for type "1".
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
import com.example.cn.sharing.zzc.adapter.CarShareAdapter;
import com.example.cn.sharing.zzc.entity.TransferBean;
import com.example.cn.sharing.zzc.entity.TransferParamsBean;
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

public class CarShareActivity extends CommonBaseActivity {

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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Type from the intent, sent as the request's type and used to pick the title and pay target;
     * it must be present, because commonInitView calls equals on it.
     */
    private String mType;
    private CarShareAdapter mCarShareAdapter;
    /**
     * Community id from the intent, sent with every page request and passed on to the next screen.
     */
    private String mCommunity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; it starts at 1 and only advances after a page with at least one item.
     */
    public int mPage = 1;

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
        // Refresh is off, so the list only grows; no path resets mPage or clears the adapter.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getList();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mCarShareAdapter = new CarShareAdapter();
        rvList.setAdapter(mCarShareAdapter);
        mCarShareAdapter.setAdapterType(mType);
        // The list loads through the load-more footer, so the full-screen loading view is hidden
        // up front.
        emptyLayout.hideLoading();
        // Any other type keeps the layout's default title.
        if (mType.equals("2")) {
            tvTitle.setText("转租车位");
        } else if (mType.equals("1")) {
            tvTitle.setText("共享车位");
        }
        mCarShareAdapter.setOnPayClickListener(new CarShareAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(TransferBean transferBean) {
                // For type "2", the community and the spot's price, id and valid date are packed
                // into a TransferParamsBean for the payment screen. Any type other than "1" or "2"
                // does nothing on tap.
                if (mType.equals("2")) {
                    Intent intent = new Intent(CarShareActivity.this, EmptyPayActivity.class);
                    TransferParamsBean transferParamsBean = new TransferParamsBean();
                    transferParamsBean.setCommunity(mCommunity);
                    transferParamsBean.setAmount(transferBean.getPrice());
                    transferParamsBean.setPark(transferBean.getId());
                    transferParamsBean.setValid_date(transferBean.getValid_date());
                    intent.putExtra("item", transferParamsBean);
                    if (mType.equals("2")) {
                        intent.putExtra("type", "zhuanzu");
                    } else if (mType.equals("3")) {
                        intent.putExtra("type", "yuezu");
                    }
                    startActivity(intent);
                } else if (mType.equals("1")) {
                    Intent intent = new Intent(CarShareActivity.this, YueListActivity.class);
                    intent.putExtra("community", mCommunity);
                    startActivity(intent);
                }
            }
        });
        // Loads page 1 directly; later pages come from the load-more listener.
        getList();
    }


    /**
     * Posts the community, type and current page; the response decides whether load-more stays
     * open.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("community", mCommunity);
        map.put("type", mType);
        String url = CommonUrl.URL_GETCOMMUNITYPRIVATECAR;
        map.put("page", "" + mPage);
        PostRequest postRequest = OkHttpUtils.post(url);
        postRequest.params(map);
        postRequest.tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("更多转租,更多私人共享", s);
                try {
                    // The footer is released before parsing, so a failure path can then switch it
                    // to no-more-data.
                    refreshLayout.finishLoadMore();
                    if (s != null) {
                        JSONObject object = new JSONObject(s);
                        String msg = object.getString("msg");
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (jsonArray != null) {
                                if (jsonArray.length() > 0) {
                                    ArrayList<TransferBean> data = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        data.add((gson.fromJson(jsonArray.getString(i), TransferBean.class)));
                                    }
                                    mCarShareAdapter.addData(data);
                                    // Example: page 1 returns 10 spots, which are appended, and
                                    // mPage becomes 2; if page 2 returns an empty array, loading
                                    // ends with mPage still 2.
                                    mPage++;
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                ToastUtil.show("暂无数据");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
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
                // A network error closes load-more the same way an empty page does.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }


    @OnClick(R.id.ll_base_back)
    public void onViewClicked() {
        finish();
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
        // Cancels any page request still in flight so its callback does not touch the destroyed
        // views.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
