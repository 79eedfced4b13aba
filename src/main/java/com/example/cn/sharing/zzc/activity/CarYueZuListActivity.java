/*
 * Shows the signed-in user's monthly rental orders as a vertical list and lets each row start a
 * transfer, a refund or a payment. getData posts the user's id and token, turns the returned
 * "data" array into PersonalBean objects and puts them on a freshly built CarYueZRecyclerView
 * adapter. That adapter's callbacks open TransDialog, call monthOrderApplyRefund, or start
 * CarYuePayActivity. The list is fetched again from commonInitView, on every onResume, when the
 * transfer dialog is dismissed and after a refund succeeds. Every request is tagged with the
 * activity, so onDestroy can cancel any that are still in flight.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.adapter.CarYueZRecyclerView;
import com.example.cn.sharing.zzc.dialog.TransDialog;
import com.example.cn.sharing.zzc.entity.PersonalBean;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarYueZuListActivity extends CommonBaseActivity {
    private String[] yuezName={"万达小区","北美N1"};
    private String[] yuezTime={"2019-05-12","2019-05-15"};

    @BindView(R.id.user_info_back)
    ImageView userInfoBack;
    @BindView(R.id.comm_title)
    TextView commTitle;
    @BindView(R.id.comm_title_ll)
    LinearLayout commTitleLl;
    @BindView(R.id.yuez_list)
    RecyclerView yuezList;
    /**
     * Replaced with a new list on each successful response and given to a new adapter; it stays
     * null until the first response is parsed.
     */
    List<PersonalBean> list;
    /**
     * Only the back arrow is routed here, through the generated binding class, and it just closes
     * the screen.
     */
    @OnClick({R.id.user_info_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.user_info_back:
                this.finish();
                break;
        }
    }
    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_car_yue_zu;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent i) {

    }

    /**
     * The RecyclerView lays out nothing without a layout manager, so one is attached before
     * getData can set an adapter.
     */
    @Override
    protected void commonInitView(View view) {
        commTitle.setText("月租车");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        yuezList.setLayoutManager(linearLayoutManager);
        getData();
    }

    /**
     * Reloading on every resume lets the list show changes made while another screen, such as
     * CarYuePayActivity, was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }
    /**
     * Shows the loading indicator and posts the user's id and token to the monthly-order endpoint.
     * On success it rebuilds the list and the adapter from scratch; on a network error it only
     * closes the indicator and leaves the current list as it was.
     */
    private void getData(){
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        OkHttpUtils.post(CommonUrl.getMyMonthOrder)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored entirely.
                        if (s != null) {
                            try {
                                // The indicator is closed before parsing, so a JSON failure
                                // further down does not leave it on screen.
                                CommonLoadingUtils.getInstance().closeFunction();
                                list=new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("ADAD",jsonObject.toString());
                                String msg = jsonObject.getString("msg");

                                // The code is compared as the string "1". Any other value only
                                // shows the server's msg, and whatever adapter is already attached
                                // stays on screen.
                                if (jsonObject.getString("code").equals("1")) {
                                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                                    // getString throws when a key is missing, so one incomplete
                                    // item ends the whole parse in the catch block and no new
                                    // adapter is set.
                                    for(int i=0;i<jsonArray.length();i++){
                                        JSONObject object= (JSONObject) jsonArray.get(i);
                                        PersonalBean personalBean=new PersonalBean();
                                        personalBean.setInfoId(object.getString("id"));
                                        personalBean.setInfoName(object.getString("name"));
                                        personalBean.setInfoTime(object.getString("etime"));
                                        personalBean.setCar_number(object.getString("car_number"));
                                        personalBean.setYzc_stime(object.getString("yzc_stime"));
                                        personalBean.setYzc_etime(object.getString("yzc_etime"));
                                        personalBean.setRzc_stime(object.getString("rzc_stime"));
                                        personalBean.setRzc_etime(object.getString("rzc_etime"));
                                        personalBean.setOrder_status(object.getString("order_status"));
                                        personalBean.setOrder_type(object.getString("order_type"));
                                        personalBean.setTransfer_id(object.getString("transfer_id"));
                                        personalBean.setTransfer_status(object.getString("transfer_status"));
                                        personalBean.setCommunity(object.getString("community"));
                                        list.add(personalBean);
                                    }
                                    // A new adapter is built on every successful load and replaces
                                    // the previous one, so the callbacks below are attached again
                                    // each time.
                                    CarYueZRecyclerView carYueZRecyclerView=new CarYueZRecyclerView(list,CarYueZuListActivity.this);

                                    carYueZRecyclerView.setOnTransBtnClickListener(new CarYueZRecyclerView.OnTransBtnClickListener() {
                                        @Override
                                        public void onTransClick(PersonalBean personalBean) {
                                            // The dialog receives this activity and the tapped
                                            // order; the dismiss listener added below is what
                                            // refreshes the list afterwards.
                                            TransDialog mDialog = TransDialog.newInstance(CarYueZuListActivity.this);
                                            mDialog.setActivity(CarYueZuListActivity.this).setData(personalBean).build();
                                            // Reload the list once the transfer dialog closes
                                            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    getData();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onRefundClick(PersonalBean personalBean) {
                                            // The order's id, as stored by setInfoId, is the
                                            // order_id sent to the refund endpoint.
                                            monthOrderApplyRefund(personalBean.getInfoId());
                                        }

                                        @Override
                                        public void onPayClick(PersonalBean personalBean) {
                                            // The extras carry the order's community as
                                            // "yueCarId", its name, and both pairs of start and
                                            // end times, which the payment screen reads under
                                            // these keys.
                                            Intent intent=new Intent(CarYueZuListActivity.this,CarYuePayActivity.class);
                                            intent.putExtra("yueCarId",personalBean.getCommunity());
                                            intent.putExtra("yueName",personalBean.getInfoName());
                                            intent.putExtra("yzc_stime",personalBean.getYzc_stime());
                                            intent.putExtra("yzc_etime",personalBean.getYzc_etime());
                                            intent.putExtra("rzc_stime",personalBean.getRzc_stime());
                                            intent.putExtra("rzc_etime",personalBean.getRzc_etime());
                                            startActivity(intent);
                                        }
                                    });
                                    yuezList.setAdapter(carYueZRecyclerView);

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
                        CommonLoadingUtils.getInstance().closeFunction();
                    }
                });
    }
    /**
     * Posts a refund request for one order, using the same id and token as getData plus order_id.
     * It reports the server's message and reloads the list only when the refund is accepted.
     */
    private void monthOrderApplyRefund(String orderId){
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("order_id", orderId);
        OkHttpUtils.post(CommonUrl.monthOrderApplyRefund)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("退款",s);
                        if (s != null) {
                            try {
                                CommonLoadingUtils.getInstance().closeFunction();
                                JSONObject jsonObject = new JSONObject(s);
                                // The server's msg is shown whether or not the refund succeeded.
                                ToastUtil.show(jsonObject.getString("msg"));
                                if (jsonObject.getString("code").equals("1")) {
                                    // A code of "1" reloads the list so the order's new status
                                    // appears; any other code leaves the list unchanged.
                                    getData();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        CommonLoadingUtils.getInstance().closeFunction();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, so their callbacks do not touch views
        // that have already been torn down.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
