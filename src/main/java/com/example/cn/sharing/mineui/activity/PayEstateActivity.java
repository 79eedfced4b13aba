/*
 * Shows a property-fee bill for the user's home. The user can pay selected items or, for a bill
 * already paid, request an electronic invoice. The isPay extra picks the mode: pay mode fetches
 * the current bill and totals the checked items for the payment screen, while history mode fetches
 * one past order by order_id and offers a print button. Both modes load through
 * getMyCommunityPayment into mPayEstateBean, which setMyCommunityInfo renders. The invoice flow is
 * getUserInfo, then the email dialog and updateEmailNet if no email is saved, then getBill, with
 * mEmailStr carrying the address between steps.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.mineui.adapter.PayEstateAdapter;
import com.example.cn.sharing.mineui.model.PayEstateBean;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.activity.ZzcPayActivity;
import com.example.cn.sharing.zzc.dialog.EditEmailDialig;
import com.example.cn.sharing.zzc.util.VerifyUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的物业缴费界面
 */

public class PayEstateActivity extends CommonBaseActivity {
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title_pay)
    TextView tvTitlePay;
    @BindView(R.id.ll_bottom_pay)
    LinearLayout ll_bottom_pay;
    @BindView(R.id.ll_bottom_father)
    LinearLayout ll_bottom_father;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_et_name)
    TextView tvEtName;
    @BindView(R.id.view_dividding)
    View viewDividding;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_et_number)
    TextView tvEtNumber;
    @BindView(R.id.view_dividing2)
    View viewDividing2;
    @BindView(R.id.et_ridgepole)
    EditText etRidgepole;
    @BindView(R.id.tv_et_ridgepole)
    TextView tvEtRidgepole;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_team_price)
    TextView tvTeamPrice;
    @BindView(R.id.btn_go_oil)
    Button btnGoOil;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_real_pay)
    TextView tv_real_pay;
    @BindView(R.id.tv_pay_date)
    TextView tv_pay_date;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    //是否是欠费界面
    private boolean mIsPay;
    private PayEstateAdapter mPayEstateAdapter;
    /**
     * Last bill parsed from a code 1 response. It is null until then, and the click handlers,
     * setMyCommunityInfo and getBill check it before use.
     */
    private PayEstateBean mPayEstateBean;
    /**
     * Sent by the history-mode fetch and by getBill; null if the launching intent had no order_id.
     */
    private String mOrderId;
    /**
     * Fallback for the title when the response has no community name.
     */
    private String mCommunityName;
    /**
     * Endpoint chosen once in commonInitView from mIsPay. Every request made through
     * getMyCommunityPayment uses it.
     */
    private String url = "";

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        // mIsPay defaults to false, so an intent without the extra opens history mode.
        mIsPay = intent.getBooleanExtra("isPay", false);
        mOrderId = intent.getStringExtra("order_id");
        mCommunityName = intent.getStringExtra("community_name");
    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_pay_estate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void commonInitView(View setContentView) {
        // The list sits inside a larger layout. Turning off its own nested scrolling and focus
        // leaves scrolling and focus to the outer view.
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);
        //设置线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        mPayEstateAdapter = new PayEstateAdapter();
        rvList.setAdapter(mPayEstateAdapter);
        // The adapter gets the list and the mode. Its check callback re-totals through checkChange
        // each time an item's checked state changes.
        mPayEstateAdapter.setRecyclerView(rvList);
        mPayEstateAdapter.setIsPay(mIsPay);
        mPayEstateAdapter.setOnCheckedChangeListener(new PayEstateAdapter.OnCheckedChangeListener() {
            @Override
            public void checkedChange() {
                checkChange();
            }
        });
        initView();
        // Pay mode shows the payment bar and uses the current-bill endpoint. History mode hides
        // the record link, shows the bottom area and print button, and uses the history-detail
        // endpoint.
        if (mIsPay) {
            rlPay.setVisibility(View.VISIBLE);
            url = CommonUrl.URL_GETMYCOMMUNITYPAYMENT;
        } else {
            tvTitlePay.setVisibility(View.GONE);
            ll_bottom_father.setVisibility(View.VISIBLE);
            rlPay.setVisibility(View.GONE);
            btnPrint.setVisibility(View.VISIBLE);
            url = CommonUrl.URL_GETMYCOMMUNITYPAYMENTHISTORYDETAIL;
        }
        getMyCommunityPayment();
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so coming back from the payment or record screens
        // shows fresh data.
        getMyCommunityPayment();
    }

    /**
     * Totals the checked items into tvTeamPrice and enables the pay button only for a non-zero
     * total. For example, checked amounts "12.345" and "0.5" sum to 12.845, which rounds half-up
     * to 12.85 and is shown as "12.85".
     */
    private void checkChange() {
        BigDecimal decimal = new BigDecimal(0);
        List<PayEstateBean.OrdersBean> data = mPayEstateAdapter.getData();
        for (PayEstateBean.OrdersBean item : data) {
            if (item.isChecked()) {
                String amount = item.getAmount();
                double d = 0.00;
                try {
                    // An amount that fails to parse, including null, counts as 0 instead of
                    // stopping the total.
                    d = Double.parseDouble(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Adding as BigDecimal keeps the running sum exact, though each amount first
                // passes through a double.
                decimal = decimal.add(BigDecimal.valueOf(d));
            }
        }

        BigDecimal bigDecimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The text shows doubleValue, so trailing zeros drop: a total of 10.00 shows as "10.0".
        // onViewClicked passes this text on as the price.
        tvTeamPrice.setText("" + bigDecimal.doubleValue());

        // A zero total (nothing checked, or only zero or unparseable amounts) disables the pay
        // button and gives it the grey shape.
        if (bigDecimal.doubleValue() == 0) {
            btnGoOil.setEnabled(false);
            Drawable background = mContext.getResources().getDrawable(R.drawable.drawable_common_shape_grey);
            btnGoOil.setBackground(background);
        } else {
            btnGoOil.setEnabled(true);
            Drawable background2 = mContext.getResources().getDrawable(R.drawable.drawable_common_shape);
            btnGoOil.setBackground(background2);
        }
    }

    private void initView() {
        // The three info fields only display values filled from the response; they cannot take
        // focus or typing.
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);

        etNumber.setFocusable(false);
        etNumber.setFocusableInTouchMode(false);

        etRidgepole.setFocusable(false);
        etRidgepole.setFocusableInTouchMode(false);

    }

    public void setMyCommunityInfo() {
        // Does nothing until a bill has been parsed.
        if (mPayEstateBean != null) {
            String community_name = mPayEstateBean.getCommunity_name();
            // The server's community name wins; the intent's name is used only when that is null
            // or empty.
            if (TextUtils.isEmpty(community_name)) {
                tvName.setText(mCommunityName);
            } else {
                tvName.setText(community_name);
            }
            etRidgepole.setText(mPayEstateBean.getBuilding());
            // Unit and doorplate are joined with a dash, so unit "2" and doorplate "301" show as
            // "2-301".
            etNumber.setText(mPayEstateBean.getUnit() + "-" + mPayEstateBean.getDoorplate());
            etName.setText(mPayEstateBean.getRealname());
            tv_real_pay.setText("¥" + mPayEstateBean.getAmount());
            tv_pay_date.setText(mPayEstateBean.getPay_time());
            List<PayEstateBean.OrdersBean> space = mPayEstateBean.getSpace();
            List<PayEstateBean.OrdersBean> detail = mPayEstateBean.getDetail();
            // space is preferred. detail is used only when space is null, and when both are null
            // the adapter keeps its previous rows.
            if (space != null) {
                mPayEstateAdapter.setNewData(mPayEstateBean.getSpace());
            } else if (detail != null) {
                mPayEstateAdapter.setNewData(mPayEstateBean.getDetail());
            }
            mPayEstateAdapter.setArea(mPayEstateBean.getArea());
            // Only pay mode re-totals, so the shown total and button state follow the newly loaded
            // items.
            if (mIsPay) {
                checkChange();
            }
        }
    }

    //获取缴费单信息
    private void getMyCommunityPayment() {
        empty_layout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        // History mode needs the order id; pay mode sends only the user's id and token.
        if (!mIsPay) {
            params.put("order_id", mOrderId);
        }
        OkHttpUtils.post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("获取缴费单--更改，添加自动生成缴费单b1", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.optString("data");
                                int code = jsonObject.getInt("code");
                                // Only code 1 counts as success. Any other code shows the server's
                                // msg and leaves the earlier bill in place.
                                if (code == 1) {
                                    Gson gson = new Gson();
                                    mPayEstateBean = gson.fromJson(data, PayEstateBean.class);
                                    setMyCommunityInfo();
                                } else {
                                    ToastUtil.showToast(jsonObject.getString("msg"), PayEstateActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // The finally hides the loader whether parsing succeeded or threw
                                // a JSONException.
                                empty_layout.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        empty_layout.hideLoading();
                    }
                });

    }

    /**
     * 功能：获取用户信息，是否有邮箱信息,这个是专门为了点击开具发票获取邮箱信息
     */
    private void getUserInfo() {
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String>headers=new ConcurrentHashMap<>();
        headers.put("id",CommonUserHelper.getUserModel().id);
        headers.put("token",CommonUserHelper.getUserModel().token);
        // The response goes to okhttpCommonCallBackPost, which chooses between the email dialog
        // and getBill.
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_INFO,headers,okhttpCommonCallBackPost);
    }
    /**
     * Stores the fetched profile with the token copied over from the saved model, so the saved
     * user keeps its current token. With no email the user is prompted for one; otherwise that
     * email becomes mEmailStr and the invoice is requested at once.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost=new OkhttpCommonCallBack(RegisterBean.class) {
        @Override
        public void onSuccess(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            if (o != null) {
                RegisterBean registerBean = CommonUserHelper.getUserModel();
                RegisterBean registerBean1=(RegisterBean)o;
                registerBean1.token=registerBean.token;
                CommonUserHelper.saveUserData(registerBean1);
                String email = registerBean1.getEmail();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show("请先完善邮箱",PayEstateActivity.this);
                    showEditEmailDialog();
                } else {
                    mEmailStr=email;
                    getBill();//直接调用获取电子发票的接口
                }
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };
    /**
     * Kept so okhttpCommonCallBackChangePic can dismiss the dialog after the email is saved.
     */
    private EditEmailDialig editEmailDialig;
    /**
     * Email sent with the invoice request. It is set from the profile in okhttpCommonCallBackPost
     * or from the dialog before updateEmailNet.
     */
    public String mEmailStr="";

    @OnClick({R.id.btn_go_oil, R.id.ll_base_back, R.id.tv_title_pay, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_oil:
                // Only checked items go to payment. Each gets space_id set from its own id and is
                // serialized to JSON for ZzcPayActivity, along with the door, community and the
                // total text from tvTeamPrice.
                if (mPayEstateBean != null) {
                    List<PayEstateBean.OrdersBean> payOrders = new ArrayList<>();
                    List<PayEstateBean.OrdersBean> data = mPayEstateAdapter.getData();
                    for (PayEstateBean.OrdersBean item : data) {
                        if (item.isChecked()) {
                            item.setSpace_id(item.getId());
                            payOrders.add(item);
                        }
                    }
                    Gson gson = new Gson();
                    String items = gson.toJson(payOrders);
                    Intent intent = new Intent(this, ZzcPayActivity.class);
                    intent.putExtra("id", mPayEstateBean.getDoor_id());
                    intent.putExtra("isPayEstate", true);
                    intent.putExtra("community", mPayEstateBean.getCommunity_name());
                    intent.putExtra("communityId", mPayEstateBean.getCommunity());
                    intent.putExtra("price", tvTeamPrice.getText().toString());
                    intent.putExtra("items", items);
                    startActivity(intent);
                }
                break;
            case R.id.ll_base_back:
                finish();
                break;
            case R.id.tv_title_pay:
                // Opens the payment records for this door, once a bill is loaded.
                if (mPayEstateBean != null) {
                    Intent intent = new Intent(this, PayRecodeActivity.class);
                    intent.putExtra("community_name", mPayEstateBean.getCommunity_name());
                    intent.putExtra("door_id", mPayEstateBean.getDoor_id());
                    startActivity(intent);
                }
                break;
            case R.id.btn_print:
                //生成电子发票
                getUserInfo();
                break;
        }
    }
    private void showEditEmailDialog() {
        editEmailDialig=EditEmailDialig.newInstance(PayEstateActivity.this).
                setOnSubmitClickListener(new EditEmailDialig.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(EditEmailDialig dialig, String emailText) {
                            // Empty or non-email input only shows a toast and keeps the dialog
                            // open. A valid address is stored in mEmailStr before the update, so
                            // getBill can send it once the update succeeds.
                            if (TextUtils.isEmpty(emailText)){
                                ToastUtils.show("请输入邮箱",PayEstateActivity.this);
                            }else if (!VerifyUtils.isEmail(emailText)){
                                ToastUtils.show("请输入合法的邮箱",PayEstateActivity.this);
                            }else {
                                mEmailStr = emailText;
                                updateEmailNet(emailText);
                                //这里调用接口
                            }
                    }
                }).build();
    }
    private void updateEmailNet(String email) {
        CommonLoadingUtils.getInstance().showLoading(llBaseBack);
        ConcurrentHashMap<String,String> headers=new ConcurrentHashMap<>();
        headers.put("id",CommonUserHelper.getUserModel().id);
        headers.put("token",CommonUserHelper.getUserModel().token);
        // The new email travels with the user id and token in the same header map for the POST.
        headers.put("email",email);
        OkhttpCommonClient.sentPostRequest(CommonUrl.CHANGE_USERINFO_URL,headers,okhttpCommonCallBackChangePic);
    }
    /**
     * On a non-null result the dialog is dismissed and getBill follows. Failure casts the payload
     * to OkhttpException, shows its message and leaves the dialog open for another try.
     */
    OkhttpCommonCallBack okhttpCommonCallBackChangePic=new OkhttpCommonCallBack(String.class) {
        @Override
        public void onSuccess(Object o) {
            if (o!=null){
                ToastUtils.show("添加邮箱成功",PayEstateActivity.this);
                editEmailDialig.dismiss();
                getBill();//直接调用获取电子发票的接口
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        @Override
        public void onFaile(Object o) {
            CommonLoadingUtils.getInstance().closeFunction();
            OkhttpException okhttpException = (OkhttpException) o;
            ToastUtils.show(okhttpException.exception,PayEstateActivity.this);
        }
    };
    /**
     * 功能：这里是获取电子发票的功能
     */
    private void getBill() {
        // Without a loaded bill there is no amount to invoice, so it stops with a toast and sends
        // nothing.
        if (mPayEstateBean == null) {
            ToastUtil.showToast("订单有误", this);
            return;
        }
        String totalMoney = mPayEstateBean.getAmount();//总金额
        empty_layout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("type", "8");
        // The order id is the history order this screen was opened for. The amount is the bill's
        // total from the response, not the sum of checked items.
        params.put("order_id", mOrderId);
        params.put("amount", totalMoney);
        params.put("email", mEmailStr);
        OkHttpUtils.post(CommonUrl.URL_ADDUSERINVOICE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("获取电子发票", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                jsonObject.optString("data");
                                jsonObject.getInt("code");
                                // Only the server's msg is shown to the user. code is read only
                                // to check that it is present; a missing code skips the message.
                                ToastUtil.showToast(jsonObject.getString("msg"), PayEstateActivity.this);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // The loader is hidden whatever the parse outcome; the user sees
                                // only the server's msg.
                                empty_layout.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        empty_layout.hideLoading();
                    }
                });
    }
}
