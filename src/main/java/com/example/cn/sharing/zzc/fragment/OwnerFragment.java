/*
 * Shows the signed-in user's property-fee bill. On setup, and each time the fragment is shown
 * again, it posts the user's id and token to the payment URL. It parses the reply's data into a
 * PayEstateBean and fills the header fields and the fee list from it. Ticking list items reruns
 * checkChange, which totals the checked amounts and enables the pay button only for a nonzero
 * total; paying sends the checked items as JSON to ZzcPayActivity. The print button refreshes the
 * profile, asks for an email when none is stored, saves it, then posts an invoice request.
 * mPayEstateBean is the shared state: the title, pay and invoice actions do nothing, or only
 * toast, until a fetch has filled it.
 */
package com.example.cn.sharing.zzc.fragment;

import android.content.Intent;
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
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseFragment;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.mineui.activity.PayRecodeActivity;
import com.example.cn.sharing.mineui.adapter.PayEstateAdapter;
import com.example.cn.sharing.mineui.model.PayEstateBean;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.activity.ZzcPayActivity;
import com.example.cn.sharing.zzc.dialog.EditEmailDialig;
import com.example.cn.sharing.zzc.util.ToastUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerFragment extends CommonBaseFragment{
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.tv_title_pay)
    TextView tvTitlePay;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_dividding)
    View viewDividding;
    @BindView(R.id.view_dividing2)
    View viewDividing2;
    @BindView(R.id.tv_team_price)
    TextView tvTeamPrice;
    @BindView(R.id.btn_go_oil)
    Button btnGoOil;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_et_ridgepole)
    TextView tvEtRidgepole;
    @BindView(R.id.et_ridgepole)
    EditText etRidgepole;
    @BindView(R.id.tv_et_number)
    TextView tvEtNumber;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_et_name)
    TextView tvEtName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_bottom_father)
    LinearLayout ll_bottom_father;
    @BindView(R.id.tv_real_pay)
    TextView tv_real_pay;
    @BindView(R.id.tv_pay_date)
    TextView tv_pay_date;
    @BindView(R.id.ll_bottom_pay)
    LinearLayout ll_bottom_pay;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.btn_print)
    Button btnPrint;
    /**
     * Created once in commonInitView; checkChange, setMyCommunityInfo and the pay click all read
     * and write its item list.
     */
    private PayEstateAdapter mPayEstateAdapter;
    /**
     * Fallback title that setMyCommunityInfo uses when the loaded bill has an empty
     * community_name.
     */
    private String mCommunityName;
    /**
     * Endpoint posted to by getMyCommunityPayment. It is assigned in commonInitView before the
     * first fetch, so any call to showCurrentPageDate must come after that.
     */
    private String url = "";

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_pay_estate;
    }

    @Override
    protected void commonInitView(View root) {
        llBaseBack.setVisibility(View.GONE);

        // With nested scrolling off, the list passes scrolling to its parent instead of scrolling
        // itself. With a fixed size, it skips re-measuring when items change.
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPayEstateAdapter = new PayEstateAdapter();
        rvList.setAdapter(mPayEstateAdapter);
        mPayEstateAdapter.setRecyclerView(rvList);
        // Puts the adapter in pay mode before any data arrives. The listener makes every checkbox
        // change recompute the total, so the price and button never lag behind the selection.
        mPayEstateAdapter.setIsPay(true);
        mPayEstateAdapter.setOnCheckedChangeListener(new PayEstateAdapter.OnCheckedChangeListener() {
            @Override
            public void checkedChange() {
                checkChange();
            }
        });
        // Must run after the views are bound, since it only toggles focus flags on the three
        // detail fields.
        initView();
        rlPay.setVisibility(View.VISIBLE);
        // The URL is set before the fetch because getMyCommunityPayment reads the field, not a
        // parameter.
        url = CommonUrl.URL_GETMYCOMMUNITYPAYMENT;
        showCurrentPageDate();
    }

    private void showCurrentPageDate() {
        getMyCommunityPayment();
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    /**
     * Totals the amounts of checked items with BigDecimal to avoid double drift, then rounds
     * half-up to two places. For example, checked amounts 12.5 and 0.335 sum to 12.835, which
     * shows as 12.84. An amount that is null or not numeric throws, is logged, and counts as 0.
     */
    private void checkChange() {
        BigDecimal decimal = new BigDecimal(0);
        List<PayEstateBean.OrdersBean> data = mPayEstateAdapter.getData();
        for (PayEstateBean.OrdersBean ordersBean : data) {
            if (ordersBean.isChecked()) {
                String amount = ordersBean.getAmount();
                double i = 0;
                try {
                    i = Double.parseDouble(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                decimal = decimal.add(BigDecimal.valueOf(i));
            }
        }
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        tvTeamPrice.setText(decimal.toString());
        // A zero total covers both an empty selection and checked items that are all worth 0.
        // Either way the button is disabled and greyed, so the pay click cannot fire with nothing
        // to pay.
        if (decimal.doubleValue() == 0) {
            btnGoOil.setEnabled(false);
            btnGoOil.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_common_shape_grey));
        } else {
            btnGoOil.setEnabled(true);
            btnGoOil.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_common_shape));
        }
    }

    /**
     * Makes the building, number and name fields display-only. With both focus flags off they take
     * no keyboard input, but setText in setMyCommunityInfo still fills them.
     */
    private void initView() {
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
        etNumber.setFocusable(false);
        etNumber.setFocusableInTouchMode(false);
        etRidgepole.setFocusable(false);
        etRidgepole.setFocusableInTouchMode(false);
    }

    /**
     * Last bill parsed from the payment reply. It is null until the first fetch with code 1 and is
     * replaced on every later one; the click handlers and getBill check it before use.
     */
    private PayEstateBean mPayEstateBean;

    /**
     * Copies the loaded bill into the header and the list, and does nothing when no bill is
     * loaded. The list takes the space items when present, otherwise the detail items. If both are
     * null the adapter keeps its previous rows. checkChange runs last so the total and the pay
     * button match the new rows.
     */
    public void setMyCommunityInfo() {
        if (mPayEstateBean != null) {
            String community_name = mPayEstateBean.getCommunity_name();
            if (TextUtils.isEmpty(community_name)) {
                tvName.setText(mCommunityName);
            } else {
                tvName.setText(community_name);
            }
            etRidgepole.setText(mPayEstateBean.getBuilding());
            // Joins unit and doorplate with a dash; unit "2" and doorplate "301" show as "2-301".
            etNumber.setText(mPayEstateBean.getUnit() + "-" + mPayEstateBean.getDoorplate());
            etName.setText(mPayEstateBean.getRealname());
            tv_real_pay.setText("¥" + mPayEstateBean.getAmount());
            tv_pay_date.setText(mPayEstateBean.getPay_time());
            List<PayEstateBean.OrdersBean> space = mPayEstateBean.getSpace();
            List<PayEstateBean.OrdersBean> detail = mPayEstateBean.getDetail();
            if (space != null) {
                mPayEstateAdapter.setNewData(mPayEstateBean.getSpace());
            } else if (detail != null) {
                mPayEstateAdapter.setNewData(mPayEstateBean.getDetail());
            }
            mPayEstateAdapter.setArea(mPayEstateBean.getArea());
            checkChange();
        }
    }

    /**
     * Shows the loading view, then posts the stored user's id and token to url. A reply with code
     * 1 becomes mPayEstateBean and is rendered; any other code toasts the server's msg. The
     * finally block hides the loading view whether parsing succeeds or throws.
     */
    private void getMyCommunityPayment() {
        empty_layout.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        (OkHttpUtils.post(url)
                .params(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        Log.e("获取缴费单--更改，添加自动生成缴费单A1", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Read before the code check; a reply without a "data" key gives
                                // "", so an error reply still shows its msg.
                                String data = jsonObject.optString("data");
                                // getInt throws JSONException when "code" is missing or not a
                                // number. That lands in the catch below, so nothing is rendered or
                                // toasted.
                                int code = jsonObject.getInt("code");

                                if (code == 1) {
                                    Gson mGson = new Gson();
                                    mPayEstateBean = mGson.fromJson(data, PayEstateBean.class);
                                    setMyCommunityInfo();
                                } else {
                                    ToastUtil.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                empty_layout.hideLoading();
                            }
                        }
                    }

                    // A network or HTTP failure only clears the loading view; the previous bill,
                    // if any, stays on screen.
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        empty_layout.hideLoading();
                    }
                });
    }

    @OnClick({R.id.tv_title_pay, R.id.btn_go_oil, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_pay:
                // The payment-record screen needs the door id from a loaded bill, so the tap is
                // ignored before the first fetch.
                if (mPayEstateBean != null) {
                    Intent intent = new Intent(getContext(), PayRecodeActivity.class);
                    intent.putExtra("community_name", mPayEstateBean.getCommunity_name());
                    intent.putExtra("door_id", mPayEstateBean.getDoor_id());
                    startActivity(intent);
                }
                break;
            case R.id.btn_go_oil:
                if (mPayEstateBean == null) {
                    return;
                }
                // Collects the checked items. Each one gets space_id copied from its id before
                // serialisation, so the payment screen receives both fields. This changes the
                // adapter's own item objects.
                List<PayEstateBean.OrdersBean> ordersBeen = new ArrayList<>();
                List<PayEstateBean.OrdersBean> data = mPayEstateAdapter.getData();
                for (PayEstateBean.OrdersBean ordersBean : data) {
                    if (ordersBean.isChecked()) {
                        ordersBean.setSpace_id(ordersBean.getId());
                        ordersBeen.add(ordersBean);
                    }
                }

                Gson gson = new Gson();
                String items = gson.toJson(ordersBeen);
                Intent intent = new Intent(getContext(), ZzcPayActivity.class);
                intent.putExtra("id", mPayEstateBean.getDoor_id());
                intent.putExtra("isPayEstate", true);
                intent.putExtra("community", mPayEstateBean.getCommunity_name());
                intent.putExtra("communityId", mPayEstateBean.getCommunity());
                // The price is the text checkChange last wrote, a two-decimal string such as
                // "12.84", not a fresh sum.
                intent.putExtra("price", tvTeamPrice.getText().toString());
                intent.putExtra("items", items);
                startActivity(intent);
                break;
            case R.id.btn_print:
                // Starts the invoice chain: profile refresh, then an email check, then getBill.
                getUserInfo();
                break;
        }
    }

    /**
     * Shows the shared loading dialog and sends a GET with id and token. okhttpCommonCallBackPost
     * receives the profile and must close the dialog.
     */
    private void getUserInfo() {
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_INFO, params, okhttpCommonCallBackPost);
    }

    /**
     * Handles the refreshed profile as a RegisterBean. The current token is copied onto it before
     * saving, so the stored user keeps a working token. An empty email opens the email dialog;
     * otherwise the email goes into mEmailStr and the invoice request is sent.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost = new OkhttpCommonCallBack(RegisterBean.class) {
        @Override
        public void onSuccess(Object obj) {
            CommonLoadingUtils.getInstance().closeFunction();
            if (obj != null) {
                RegisterBean userModel = CommonUserHelper.getUserModel();
                RegisterBean registerBean = (RegisterBean) obj;
                registerBean.token = userModel.token;
                CommonUserHelper.saveUserData(registerBean);
                // The email is read from the refreshed profile.
                String email = registerBean.getEmail();
                if(TextUtils.isEmpty(email)){
                    ToastUtils.show("请先完善邮箱", getContext());
                    showEditEmailDialog();
                }else{
                    mEmailStr = email;
                    getBill();
                }
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        // On failure it only closes the loading dialog; no message is shown and no invoice is
        // requested.
        @Override
        public void onFaile(Object obj) {
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };

    /**
     * Builds the email dialog. Empty or invalid input is rejected with a toast and returns early,
     * leaving the dialog up. A valid address is stored in mEmailStr and sent to the server. The
     * dialog is kept in editEmailDialig so the success callback can dismiss it.
     */
    private void showEditEmailDialog() {
        editEmailDialig = EditEmailDialig
                .newInstance(getContext())
                .setOnSubmitClickListener(new EditEmailDialig.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(EditEmailDialig dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show("请输入邮箱", getContext());
                            return;
                        }

                        boolean email = VerifyUtils.isEmail(content);
                        if (!email) {
                            ToastUtils.show("请输入合法的邮箱", getContext());
                            return;
                        }
                        mEmailStr = content;
                        updateEmailNet(content);
                    }
                })
                .build();
    }

    /**
     * Posts id, token and the new email to the profile-update URL. The parameter shadows the field
     * of the same name, and both hold the same value when called from the dialog.
     */
    private void updateEmailNet(String mEmailStr) {
        CommonLoadingUtils.getInstance().showLoading(llBaseBack);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("email", mEmailStr);
        OkhttpCommonClient.sentPostRequest(CommonUrl.CHANGE_USERINFO_URL, params, okhttpCommonCallBackChangePic);

    }

    /**
     * Email sent with the invoice request. It is filled either from the refreshed profile or from
     * the dialog, and is an empty string until then.
     */
    public String mEmailStr = "";
    /**
     * Any non-null result counts as success: it toasts, dismisses the email dialog and sends the
     * invoice request with the just-saved mEmailStr.
     */
    OkhttpCommonCallBack okhttpCommonCallBackChangePic = new OkhttpCommonCallBack(String.class) {

        @Override
        public void onSuccess(Object obj) {
            if (obj != null) {
                ToastUtils.show("添加邮箱成功", getContext());
                editEmailDialig.dismiss();
                getBill();
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        @Override
        public void onFaile(Object obj) {
            CommonLoadingUtils.getInstance().closeFunction();
            // Treats the failure object as an OkhttpException and shows its exception text.
            OkhttpException okhttpException = (OkhttpException) obj;
            ToastUtils.show(okhttpException.exception, getContext());
        }
    };

    private EditEmailDialig editEmailDialig;

    /**
     * Sent as order_id in the invoice request.
     */
    private String mOrderId;

    /**
     * Posts an invoice request of type "8" with the bill's total amount and mEmailStr. It needs a
     * loaded bill; otherwise it toasts and returns before showing the loading view.
     */
    private void getBill() {
        String type = "8";
        if (mPayEstateBean == null) {
            com.example.cn.sharing.commonUtils.ToastUtil.showToast("订单有误", getContext());
            return;
        }
        String amount = mPayEstateBean.getAmount();
        empty_layout.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        map.put("type", type);
        map.put("order_id", mOrderId);
        map.put("amount", amount);
        map.put("email", mEmailStr);
        (OkHttpUtils.post(CommonUrl.URL_ADDUSERINVOICE)
                .params(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        Log.e("获取电子发票", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.optString("data");
                                int code = jsonObject.getInt("code");
                                // The server's msg is toasted for every parsed reply whatever the
                                // code. A missing code or msg throws JSONException, so no toast
                                // appears.
                                com.example.cn.sharing.commonUtils.ToastUtil.showToast(jsonObject.getString("msg"), getContext());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                empty_layout.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        empty_layout.hideLoading();
                    }
                });
    }

    /**
     * Set by onHiddenChanged: true after the fragment is shown again, false after it is hidden.
     */
    private boolean isCurrentFragmentShow;

    /**
     * onHiddenChanged fires only on hide/show switches, so the bill is refetched each time the
     * fragment returns; the first display is loaded from commonInitView instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //在该页面了
            isCurrentFragmentShow = true;
            showCurrentPageDate();
        } else {
            isCurrentFragmentShow = false;
        }
    }
}
