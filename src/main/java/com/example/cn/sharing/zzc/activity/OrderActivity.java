/*
 * Lists the user's orders under two tabs, "my_buy" and "out_sale_hire", each loaded from its own
 * URL. switchSale highlights the chosen tab, stores it in mTabType and reloads; getPrivateSpace
 * empties the list, shows the loading layer, posts and fills the adapter only if the answer
 * belongs to the tab still shown. The confirm and cancel buttons in rows go through GlobalUtil and
 * reload on success, while modify opens PublishCarHireSaleActivity, and a matching result from
 * that screen reloads the list too.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonConst;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.MyOrderAdapter;
import com.example.cn.sharing.zzc.entity.OrderBean;
import com.example.cn.sharing.zzc.util.GlobalUtil;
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

public class OrderActivity extends CommonBaseActivity {

    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.tv_hire)
    TextView tvHire;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private MyOrderAdapter myOrderAdapter;
    /**
     * Set only by switchSale; getPrivateSpace reads it to choose the URL, to drop stale answers
     * and to tell the adapter which tab it shows.
     */
    private String mTabType;// 当前标签: my_buy 我购买的 / out_sale_hire 对外出租出售的

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void commonInitView(View view) {
        // The layer starts hidden; each load shows it and hides it again.
        emptyLayout.setVisibility(View.GONE);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        myOrderAdapter = new MyOrderAdapter();
        rvList.setAdapter(myOrderAdapter);
        // Called after the adapter is set because getPrivateSpace empties it at once; my_buy is
        // the starting tab.
        switchSale("my_buy");

        myOrderAdapter.setOnClickBtnListener(new MyOrderAdapter.OnClickBtnListener() {
            @Override
            public void onClickConfirm(String id, String confirmType) {
                // GlobalUtil sends the request. On success the message is shown and the current
                // tab reloads; on error only the message is shown, and both paths hide the layer.
                GlobalUtil.confirmMyPrivateSpace(id, confirmType, new GlobalUtil.OnOrderResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.show(msg);
                        emptyLayout.hideLoading();
                        getPrivateSpace();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                        emptyLayout.hideLoading();
                    }
                });
            }

            @Override
            public void onClickCancel(OrderBean orderBean) {
                // Same result handling as confirm, but the whole bean is handed over instead of an
                // id and type.
                GlobalUtil.cancelMyPrivateSpace(orderBean, new GlobalUtil.OnOrderResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.show(msg);
                        emptyLayout.hideLoading();
                        getPrivateSpace();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                        emptyLayout.hideLoading();
                    }
                });
            }

            @Override
            public void onClickModify(OrderBean orderBean) {

                // The bean goes over with isModify true; RESULT_CODE_CAR_INFO is the request code
                // onActivityResult checks for.
                Intent intent = new Intent(OrderActivity.this, PublishCarHireSaleActivity.class);
                intent.putExtra("item", orderBean);
                intent.putExtra("isModify", true);
                startActivityForResult(intent, CommonConst.RESULT_CODE_CAR_INFO);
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
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @OnClick({R.id.ll_base_back, R.id.tv_hire, R.id.tv_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
            case R.id.tv_hire:
                switchSale("my_buy");
                break;
            case R.id.tv_sale:
                switchSale("out_sale_hire");
                break;
        }
    }

    public void switchSale(String tabType) {
        // The chosen tab gets primaryColor and the other the normal font colour.
        if (tabType.equals("my_buy")) {
            tvHire.setTextColor(getResources().getColor(R.color.primaryColor));
            tvSale.setTextColor(getResources().getColor(R.color.color_font_normal));
        } else if (tabType.equals("out_sale_hire")) {
            tvSale.setTextColor(getResources().getColor(R.color.primaryColor));
            tvHire.setTextColor(getResources().getColor(R.color.color_font_normal));
        }

        // Stored before the load, which reads it for the URL and captures it for the stale-answer
        // check.
        mTabType = tabType;

        getPrivateSpace();
    }

    private void getPrivateSpace() {
        // Emptying first means a failure code, an empty array or a parse error all leave an empty
        // list.
        myOrderAdapter.setNewData(new ArrayList<OrderBean>());
        emptyLayout.showLoading();
        String url = "";
        if (mTabType.equals("my_buy")) {
            url = CommonUrl.URL_GETMYPRIVATESPACEORDERS;
        } else if (mTabType.equals("out_sale_hire")) {
            url = CommonUrl.URL_GETMYPRIVATESPACE;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("is_all", "1");
        // An answer for a tab left since is dropped; the tab shown now has its own request.
        final String tabType = mTabType;

        OkHttpUtils.post(url)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!tabType.equals(mTabType)) return;
                        Log.e("我对外出租出售的车位,我购买的车位,已完成订单", s);
                        try {

                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                String msg = jsonObject.getString("msg");
                                String code = jsonObject.getString("code");
                                // code "1" is success; each element of data is read as a string
                                // and parsed by Gson into an OrderBean.
                                if (code.equals("1")) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    Gson gson = new Gson();
                                    List<OrderBean> list = new ArrayList<>();

                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            OrderBean orderBean = gson.fromJson(data.getString(i), OrderBean.class);
                                            list.add(orderBean);
                                        }

                                        // Source and tab are set on the adapter before setNewData
                                        // so the new rows are bound with them; mTabType still
                                        // equals tabType here because of the early return.
                                        myOrderAdapter.setOrderFrom("orderActivity");
                                        myOrderAdapter.setOrderTabType(mTabType);
                                        myOrderAdapter.setNewData(list);
                                    } else {
                                        // A successful but empty array shows a toast and keeps the
                                        // list empty.
                                        ToastUtil.show("暂无数据");
                                    }

                                } else {
                                    ToastUtil.show(msg);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Hides the layer whether parsing worked or not; a stale answer
                            // returns before the try, so this block does not run and the newer
                            // request handles the layer.
                            emptyLayout.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failure only hides the layer; the list stays empty from the clear at
                        // the start.
                        emptyLayout.hideLoading();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when both the request and result codes equal RESULT_CODE_CAR_INFO.
        if (CommonConst.RESULT_CODE_CAR_INFO == requestCode && CommonConst.RESULT_CODE_CAR_INFO == resultCode) {
            refreshCarInfo();
        }
    }


    /**
     * Reloads whichever tab is current, since getPrivateSpace reads mTabType.
     */
    private void refreshCarInfo() {
        getPrivateSpace();
    }
}
