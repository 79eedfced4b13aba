/*
 * Shows the signed-in user's parking spaces in a list and lets the user edit one, publish a new
 * one or trigger the open action on one. Each onResume posts the user's id and token to the list
 * endpoint and replaces the adapter's data with the parsed TransferBean entries. Changes made on
 * PersonalInfoActivity therefore appear on return. Tapping a row opens PersonalInfoActivity in
 * edit mode with that bean. The adapter's open callback posts the space id to a second endpoint
 * and only shows the server's message.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.adapter.CarManagerAdapter;
import com.example.cn.sharing.zzc.entity.TransferBean;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarManagerActivity extends CommonBaseActivity {


    /**
     * These fields are filled from the annotated ids; commonInitView reads rvList, emptyLayout and
     * btn_login, so binding must be done before it runs.
     */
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
    @BindView(R.id.btn_login)
    Button btn_login;

    /**
     * Created once in commonInitView and refilled wholesale by each successful getList response.
     */
    private CarManagerAdapter mCarManagerAdapter;

    @Override
    protected int getCommonLayoutId() {
        // The layout must contain every id bound above.
        return R.layout.activity_car_manager;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View rootView) {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The shared layout's button is relabelled, and through onViewClicked it starts publishing
        // a new space instead of logging in.
        btn_login.setText("发布车位");
        mCarManagerAdapter = new CarManagerAdapter();
        rvList.setAdapter(mCarManagerAdapter);
        mCarManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which getList replaces as a whole,
                // so the bean matches the row that was tapped.
                TransferBean tb = (TransferBean) adapter.getData().get(position);
                Intent intent = new Intent(CarManagerActivity.this, PersonalInfoActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("park_id", tb.getId());
                // Passing the bean as an extra requires TransferBean to be Serializable or
                // Parcelable.
                intent.putExtra("item", tb);
                String type = tb.getType();
                // type is added only when it is non-empty, so the receiver sees it as absent
                // rather than blank.
                if (!TextUtils.isEmpty(type)) {
                    intent.putExtra("type", type);
                }
                startActivity(intent);
            }
        });
        mCarManagerAdapter.setClickOpenListener(new CarManagerAdapter.OnClickOpenListener() {
            @Override
            public void clickOpen(TransferBean bean ,String flag ) {
                // Only the bean's id is sent; the list is not reloaded afterwards, so any change
                // shows on the next onResume.
                OpenCar(bean.getId());
            }
        });
        // The loading view is hidden at once; while the request runs the list is simply empty, and
        // an empty result is reported by a toast.
        emptyLayout.hideLoading();
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @OnClick({R.id.ll_base_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
            case R.id.btn_login:
                Intent intent = new Intent(CarManagerActivity.this, PersonalInfoActivity.class);
                // type "1" with no isEdit or park_id opens the form for a new space rather than an
                // edit.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the user's spaces with the stored id and token; only a response whose code is "1"
     * changes the list.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        PostRequest postRequest = OkHttpUtils.post(CommonUrl.URL_GETMYCOMMUNITYPARK);
        postRequest.params(map);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("更多转租,更多私人共享", s);
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String msg = jsonObject.getString("msg");
                        String sign = jsonObject.getString("code");
                        // Any other code shows the server's msg and leaves the current list as it
                        // was.
                        if (sign.equals("1")) {
                            Gson gson = new Gson();
                            JSONArray jsondatas = jsonObject.getJSONArray("data");
                            if (jsondatas != null) {
                                // An empty data array clears the list, so spaces no longer
                                // listed disappear.
                                if (jsondatas.length() > 0) {
                                    List<TransferBean> list = new ArrayList<>();
                                    for (int i = 0; i < jsondatas.length(); i++) {
                                        // Each element is turned back into a JSON string with
                                        // getString and parsed by Gson, so a three-element array
                                        // gives a three-row list.
                                        TransferBean bean = gson.fromJson(jsondatas.getString(i), TransferBean.class);
                                        list.add(bean);
                                    }
                                    mCarManagerAdapter.setNewData(list);
                                } else {
                                    mCarManagerAdapter.setNewData(new ArrayList<TransferBean>());
                                    ToastUtil.show("暂无数据");
                                }
                            } else ToastUtil.show("暂无数据");
                        } else {
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers returning from PersonalInfoActivity after an edit or a
        // publish.
        getList();
    }

    /**
     * Posts the user's credentials plus the chosen park_id to the update endpoint; the only
     * visible outcome is a toast of the server's msg.
     */
    private void OpenCar(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("park_id", id);
        OkHttpUtils.post(CommonUrl.updateUserCommunityPark)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("ADAD", jsonObject.toString());
                                String msg = jsonObject.getString("msg");
                                String sign = jsonObject.getString("code");
                                if (sign.equals("1")) {
                                    ToastUtil.show(msg);
                                } else {
                                    ToastUtil.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
