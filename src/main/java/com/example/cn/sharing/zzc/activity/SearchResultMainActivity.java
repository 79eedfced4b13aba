/*
 * Shows a paged list of search results fetched from a keyword-search endpoint, using the longitude
 * and latitude passed in the starting Intent. getAllIntentExtraDatas stores lon, lat and the from
 * flag. commonInitView sets up the list, its click routing and load-more, and commonFunction sends
 * the first request. Each getList call posts the user id, token, coordinates and mPage, appends
 * the parsed beans to the adapter, and advances mPage only when the page was non-empty. Tapping a
 * row or one of its buttons opens another screen with that row's id and, for parking, the same
 * coordinates as strings.
 */
package com.example.cn.sharing.zzc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.SearchResultMainAdapter;
import com.example.cn.sharing.zzc.entity.SearchResultMainBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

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
 * 描述：    搜索结果主界面
 */
public class SearchResultMainActivity extends CommonBaseActivity {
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Next page to request. It starts at 1 and is incremented only after a response whose data
     * array is non-empty, so a failed or rejected request retries the same page.
     */
    public int mPage = 1;
    /**
     * Caller's origin flag; it is only used to choose the title.
     */
    private String mFrom;

    /**
     * Coordinates from the Intent, 0.0 when the extra is absent. They are sent with every list
     * request and forwarded to CarParkActivity as strings, e.g. 120.5 becomes "120.5".
     */
    private double lon;
    private double lat;
    private SearchResultMainAdapter mSearchResultMainAdapter;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_search_result_main;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        lon = intent.getDoubleExtra("lon", 0.0);
        lat = intent.getDoubleExtra("lat", 0.0);
        mFrom = intent.getStringExtra("from");
    }

    @Override
    protected void commonInitView(View view) {
        // Pull-to-refresh is off, so the list only grows through load-more, and nothing here
        // clears the adapter.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        emptyLayout.hideLoading();

        rvList.setLayoutManager(new LinearLayoutManager(SearchResultMainActivity.this));
        mSearchResultMainAdapter = new SearchResultMainAdapter(this);
        rvList.setAdapter(mSearchResultMainAdapter);

        mSearchResultMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds the SearchResultMainBean items added by getList, so the
                // cast matches what was added.
                SearchResultMainBean searchResultMainBean = (SearchResultMainBean) adapter.getData().get(position);
                startActivity(new Intent(getActivity(),CarParkActivity.class).putExtra("community",searchResultMainBean.getId())
                        .putExtra("lon",lon + "")
                        .putExtra("lat",lat + ""));
            }
        });

        // The adapter reports which action button of a row was pressed, and each callback receives
        // that row's bean.
        mSearchResultMainAdapter.setOnBtnClickListener(new SearchResultMainAdapter.OnBtnClickListener() {
            @Override
            public void onYueZu(SearchResultMainBean searchResultMainBean) {
                // Opens CarYuePayActivity with the row's id, name and both pairs of start and end
                // times.
                startActivity(new Intent(getActivity(), CarYuePayActivity.class)
                        .putExtra("yueCarId", searchResultMainBean.getId())
                        .putExtra("yueName", searchResultMainBean.getName())
                        .putExtra("yzc_stime", searchResultMainBean.getYzc_stime())
                        .putExtra("yzc_etime", searchResultMainBean.getYzc_etime())
                        .putExtra("rzc_stime", searchResultMainBean.getRzc_stime())
                        .putExtra("rzc_etime", searchResultMainBean.getRzc_etime()));
            }

            @Override
            public void onYeZu(SearchResultMainBean searchResultMainBean) {
                // Sends exactly the same Intent as onYueZu, so the receiving screen cannot tell
                // which of the two buttons was pressed.
                startActivity(new Intent(getActivity(), CarYuePayActivity.class)
                        .putExtra("yueCarId", searchResultMainBean.getId())
                        .putExtra("yueName", searchResultMainBean.getName())
                        .putExtra("yzc_stime", searchResultMainBean.getYzc_stime())
                        .putExtra("yzc_etime", searchResultMainBean.getYzc_etime())
                        .putExtra("rzc_stime", searchResultMainBean.getRzc_stime())
                        .putExtra("rzc_etime", searchResultMainBean.getRzc_etime()));
            }

            @Override
            public void onYuYue(SearchResultMainBean searchResultMainBean) {
                startActivity(new Intent(getActivity(), CarParkActivity.class)
                        .putExtra("community", searchResultMainBean.getId())
                        .putExtra("lon", lon + "")
                        .putExtra("lat", lat + ""));
            }

            @Override
            public void onSiRenGongXiang(SearchResultMainBean searchResultMainBean) {
                startActivity(new Intent(getActivity(), PersonalCarActivity.class)
                        .putExtra("searchId", searchResultMainBean.getId()));
            }

            @Override
            public void onWuYeJiaoFei(SearchResultMainBean searchResultMainBean) {
                // No row data is passed here, so the result does not depend on which row was
                // tapped.
                GlobalUtil.getUserCommunity(getActivity(),emptyLayout);
            }
        });
        // Each load-more gesture calls getList once for the current mPage.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList();
            }
        });

        // A null or empty from value counts as a search: from="search" or no extra gives 搜索结果, and
        // any other value gives 停车场.
        if (TextUtils.isEmpty(mFrom) || mFrom.equals("search")) {
            tvTitle.setText("搜索结果");
        } else {
            tvTitle.setText("停车场");
        }
        GlobalUtil.setBarStatusTranslate(this);
    }

    @Override
    protected void commonFunction() {
        // Loads the first page. It relies on lon and lat already being read from the Intent, and
        // on the adapter and refresh layout already being set up, since getList uses all of them.
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // The user model must already be present, because its id and token are sent with every
        // request.
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);

        map.put("lon", lon + "");
        map.put("lat", lat + "");
        map.put("page", mPage + "");

        OkHttpUtils.post(CommonUrl.URL_GETCOMMUNITYBYKEYWORDS).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("搜索结果", s);
                try {
                    // Ends the loading indicator before parsing, so it stops even when the body
                    // turns out to be malformed.
                    refreshLayout.finishLoadMore();
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);
                        // msg is read before the code check, so a body without msg throws
                        // JSONException and ends load-more for good, even when code is "1".
                        String msg = jsonObject.getString("msg");
                        // Only code "1" counts as success. Any other code shows msg as a toast and
                        // leaves mPage unchanged, so the next load-more repeats that page.
                        if (jsonObject.getString("code").equals("1")) {

                            JSONArray data = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            List<SearchResultMainBean> searchResultMainBeans = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                // Each array entry is parsed separately from its JSON string into
                                // a bean.
                                SearchResultMainBean model = gson.fromJson(data.getString(i), SearchResultMainBean.class);
                                searchResultMainBeans.add(model);
                            }
                            mSearchResultMainAdapter.addData(searchResultMainBeans);
                            // An empty page marks the end: if page 3 returns [], further load-more
                            // stops and mPage stays 3; if page 3 has items, mPage becomes 4.
                            if (searchResultMainBeans.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mPage++;
                            }
                        } else {
                            ToastUtil.show(msg);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is treated as the end of the list, which disables further
                    // load-more.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // mPage is not advanced, so the next load-more asks for the same page again.
                refreshLayout.finishLoadMore();
                // A null response means no HTTP reply was received; otherwise the HTTP status code
                // is shown.
                ToastUtil.show(response == null ? "网络连接失败,请检查网络" : "服务器异常(" + response.code() + ")");
            }
        });
    }

    @Override
    protected void commonDelayFunction() {

    }

    /**
     * Lets the anonymous listeners reach the activity, since inside them this refers to the
     * listener.
     */
    public Activity getActivity() {
        return this;
    }

    @OnClick(R.id.ll_base_back)
    public void onViewClicked(View view) {
        // The back area is the only view bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
        }
    }
}
