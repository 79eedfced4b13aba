/*
 * Shows a list of service shops of one type near the user, loaded from the server with the user's
 * id and token, position and an optional search keyword. The type comes from the launching intent
 * and picks both the title and the search placeholder. The first location fix, or a location
 * error, starts the first load, and every later reload goes through refresh, which shows the
 * loading layer before posting. Tapping a row opens AssembleActivity for that shop, the top button
 * posts a collect request and then reloads, the location button opens a dialog with both
 * positions, and a keyword comes back from SearchOilActivity through onActivityResult.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.example.cn.sharing.commonModel.Location;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.OilListAdapter;
import com.example.cn.sharing.zzc.entity.OilListBean;
import com.example.cn.sharing.zzc.search.SearchOilActivity;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.LocationUtils;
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

public class OilListActivity extends CommonBaseActivity {

    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search_show)
    TextView tvSearchShow;
    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;

    /**
     * Service type from the intent extra "type_id": "1" selects the first title and placeholder
     * and any other value the second; it is also sent as service_type and forwarded to
     * AssembleActivity. setTypeId calls equals on it, so it needs a value by then.
     */
    private String type_id;
    private OilListAdapter mOilListAdapter;

    /**
     * User position used for the list request and the location dialog; if a location error arrives
     * before any fix, the load it starts sends 0.0 for both.
     */
    private double mLon;
    private double mLat;

    /**
     * Cleared after the first fix, so later fixes neither update the position nor reload the list.
     */
    private boolean mFirstLoc = true;


    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        type_id = intent.getStringExtra("type_id");
    }

    @Override
    protected void commonInitView(View view) {
        // The adapter is created before location starts, so it exists when any response arrives
        // and calls addData.
        initList();
        setTypeId();

        // The layer stays up until the first request finishes or fails.
        empty_layout.showLoading();

        LocationUtils.getInstence().setOnResultListener(new LocationUtils.OnResultListener() {
            @Override
            public void onRefresh(double longitude, double latitude, Location address) {
                if (mFirstLoc) {
                    mLat = latitude;
                    mLon = longitude;

                    // mLat and mLon are assigned first because refresh reads them for the request.
                    refresh();
                    mFirstLoc = false;
                }
            }

            @Override
            public void onError(String error) {
                // refresh right after shows the layer again and loads with whatever position is
                // held, 0.0 if no fix came.
                empty_layout.hideLoading();
                refresh();
            }

        }).startLocation();
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);
        mOilListAdapter = new OilListAdapter();
        rvList.setAdapter(mOilListAdapter);

        mOilListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's current data at the tapped position; its id
                // becomes shop_id and this activity's type_id is passed along.
                OilListBean item = (OilListBean) adapter.getData().get(position);
                Intent intent = new Intent(OilListActivity.this, AssembleActivity.class);
                intent.putExtra("shop_id",item.getId());
                intent.putExtra("type_id",type_id);
                startActivity(intent);
            }
        });

        mOilListAdapter.setOnTopClickListener(new OilListAdapter.OnTopClickListener() {
            @Override
            public void onTopClick(String shopId) {
                // Posts the collect request; its success path reloads the list so the change
                // shows.
                addCarServiceUserCollectData(shopId);
            }
        });

        mOilListAdapter.setOnLocationClickListener(new OilListAdapter.OnLocationClickListener() {
            @Override
            public void onLocationClick(OilListBean oilListBean) {

                // Coordinates go over as strings: the user's first fix, or "0.0" without one, and
                // the shop's as the bean holds them.
                GlobalUtil.showLocationDialog(OilListActivity.this, mLat + "", mLon + "",
                        oilListBean.getLat(), oilListBean.getLon(), oilListBean.getAddress());
            }
        });
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    private void setTypeId() {
        // Only "1" gets the first title; the search box is then set to the placeholder that
        // matches the same type.
        if (type_id.equals("1")) {
            tvTitle.setText("加油");
        } else {
            tvTitle.setText("洗车");
        }
        setDefaultSearchText();
    }

    private void addCarServiceUserCollectData(String shopId) {

        // Request body: the logged-in user's id and token plus the shop id.
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("shop_id", shopId);

        empty_layout.showLoading();

        OkHttpUtils.post(CommonUrl.URL_ADDCARSERVICEUSERCOLLECT)
                .params(map).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("置顶", s);

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The server's msg is shown whatever its code; a reply that is not
                            // JSON only prints the stack trace.
                            ToastUtil.show(jsonObject.getString("msg"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // finally runs after both parse success and failure, so the layer is
                            // hidden and the list reloaded either way; refresh shows the layer
                            // again for that reload.
                            empty_layout.hideLoading();
                            refresh();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request hides the layer without reloading.
                        empty_layout.hideLoading();
                    }
                });
    }

    private void getAllCarServiceShopsData() {

        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("service_type", type_id);
        map.put("lon", mLon + "");
        map.put("lat", mLat + "");
        // The search box doubles as the keyword store: if it still shows this type's placeholder,
        // an empty keyword is sent. Example: with type "1" and the box showing the "1"
        // placeholder, keywords is ""; any other text is sent as it is.
        String key = tvSearchShow.getText().toString();
        map.put("keywords", key.equals(getDefaultSearchText()) ? "" : key);

        OkHttpUtils.post(CommonUrl.URL_GETALLCARSERVICESHOPS)
                .params(map).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.e("获取加油站列表",s);
                        try {

                            JSONObject jsonObject = new JSONObject(s);

                            // The list is emptied before the code is checked, so a failure code or
                            // a parse error leaves an empty list rather than the old rows.
                            mOilListAdapter.setNewData(new ArrayList<OilListBean>());
                            List<OilListBean> oilListBeans = new ArrayList<>();
                            String msg = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");
                            // code "1" is success; each data element is turned back into a JSON
                            // string, parsed by Gson into an OilListBean, and all are appended in
                            // one addData call.
                            if (code.equals("1")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for(int i = 0; i< jsonArray.length();i++){
                                    String str = jsonArray.get(i).toString();
                                    oilListBeans.add(new Gson().fromJson(str, OilListBean.class));
                                }

                                mOilListAdapter.addData(oilListBeans);

                            }else{
                                // Any other code shows the server's msg and the list stays empty.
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

    @OnClick({R.id.ll_base_back,R.id.rl_search,R.id.rl_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear:
                // Restoring the placeholder makes the next request send an empty keyword; the
                // clear button is hidden and the list reloads.
                setDefaultSearchText();
                rl_clear.setVisibility(View.GONE);
                refresh();
                break;
            case R.id.ll_base_back:
                finish();
                break;
            case R.id.rl_search:

                // RESULT_CODE_SEARCH is the request code; onActivityResult acts only when the
                // result code equals it as well.
                startActivityForResult(new Intent(this, SearchOilActivity.class), CommonConst.RESULT_CODE_SEARCH);

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the same location helper that commonInitView started through getInstence.
        LocationUtils.getInstence().onDestroy();

        //推出Activity 则取消所有请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Must give the same text per type as getDefaultSearchText, because the keyword check compares
     * the box text against that method's result.
     */
    public void setDefaultSearchText(){
        if (type_id.equals("1")) {
            tvSearchShow.setText("搜索加油站");
        } else {
            tvSearchShow.setText("搜索洗车行");
        }
    }

    public String getDefaultSearchText(){
        if (type_id.equals("1")) {
            return "搜索加油站";
        } else {
            return "搜索洗车行";
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (CommonConst.RESULT_CODE_SEARCH == requestCode && CommonConst.RESULT_CODE_SEARCH == resultCode) {
            String keyword = data.getStringExtra("keyword");

            // An empty or missing keyword falls back to the placeholder with the clear button
            // hidden; a non-empty one is shown with the clear button visible.
            if (TextUtils.isEmpty(keyword)) {
                setDefaultSearchText();
                rl_clear.setVisibility(View.GONE);
            } else {
                tvSearchShow.setText(keyword);
                rl_clear.setVisibility(View.VISIBLE);
            }
            // Reloads in both cases, so the list always matches the box after a search returns.
            refresh();

        }

    }

    /**
     * Single entry for reloads: shows the layer, which the request's finally block or onError
     * hides again.
     */
    private void refresh(){
        empty_layout.showLoading();
        getAllCarServiceShopsData();
    }

}
