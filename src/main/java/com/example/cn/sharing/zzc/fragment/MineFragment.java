/*
 * Runs the account tab. It fills the header from the user profile, lists the month-rental orders,
 * shows up to three orders for one of two tabs, and sends menu taps to other screens, dialogs or a
 * share target. commonInitView sets up both lists, starts the profile request and loads the first
 * tab. commonFunction builds the service and share dialogs that onClick later shows. mTabType is
 * shared by switchSale, getPrivateSpace and that method's response callback. isrefush and
 * isCurrentFragmentShow decide when onResume and onHiddenChanged repaint the header from the saved
 * user and reload the month orders.
 */
package com.example.cn.sharing.zzc.fragment;

import android.content.Intent;
import android.net.Uri;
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

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseFragment;
import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonGlideUtils;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.Defaultcontent;
import com.example.cn.sharing.commonUtils.ShareUtils;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.mineui.activity.FeedBackActivity;
import com.example.cn.sharing.mineui.activity.MyCarsActivty;
import com.example.cn.sharing.mineui.activity.UserInfoActivity;
import com.example.cn.sharing.mineui.activity.WalletActivity;
import com.example.cn.sharing.mineui.dialog.CommonDialog;
import com.example.cn.sharing.mineui.dialog.CustomServiceDialog;
import com.example.cn.sharing.mineui.dialog.ShareDialog;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.activity.CarManagerActivity;
import com.example.cn.sharing.zzc.activity.EmptyPayActivity;
import com.example.cn.sharing.zzc.activity.LongLeaseActivity;
import com.example.cn.sharing.zzc.activity.OrderActivity;
import com.example.cn.sharing.zzc.activity.PublishCarHireSaleActivity;
import com.example.cn.sharing.zzc.adapter.MineYueListAdapter;
import com.example.cn.sharing.zzc.adapter.MyOrderAdapter;
import com.example.cn.sharing.zzc.entity.CommunityBean;
import com.example.cn.sharing.zzc.entity.MineYueListBean;
import com.example.cn.sharing.zzc.entity.MineYueListItemBean;
import com.example.cn.sharing.zzc.entity.OrderBean;
import com.example.cn.sharing.zzc.entity.YuePayParamsBean;
import com.example.cn.sharing.zzc.util.Base64Utils;
import com.example.cn.sharing.zzc.util.CommonInterface;
import com.example.cn.sharing.zzc.util.CommonNetInterface;
import com.example.cn.sharing.zzc.util.DayTimeUtil;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */

public class MineFragment extends CommonBaseFragment implements View.OnClickListener, CustomServiceDialog.OnCustomServiceListener, ShareDialog.OnShareListener {

    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.tv_base_header_title)
    TextView tvBaseHeaderTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.img_personal_avatar)
    CircleImageView imgPersonalAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.iv_vip_label)
    ImageView ivVipLabel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_hire)
    TextView tvHire;
    @BindView(R.id.tv_dingdan)
    LinearLayout tvDingdan;
    @BindView(R.id.tv_qianbao)
    LinearLayout tvQianbao;
    @BindView(R.id.lin_car_manager)
    LinearLayout linCarManager;
    @BindView(R.id.lin_cl)
    LinearLayout linCl;
    @BindView(R.id.lin_renz)
    LinearLayout linRenz;
    @BindView(R.id.lin_fx)
    LinearLayout linFx;
    @BindView(R.id.lin_kf)
    LinearLayout linKf;
    @BindView(R.id.lin_fk)
    LinearLayout linFk;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rv_list_order)
    RecyclerView rvListOrder;
    @BindView(R.id.rl_month)
    RelativeLayout rlMonth;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    private CommonDialog commonDialog = null;
    private CustomServiceDialog dialog = null;
    private ShareDialog shareDialog = null;
    @BindView(R.id.lin_offset)
    LinearLayout linOffset;
    /**
     * Set to true only when the profile screen is opened, and never reset in this class. From then
     * on, every showCurrentPageDate call repaints the header from the saved user.
     */
    boolean isrefush = false;

    @Override
    @OnClick({R.id.lin_car_manager,R.id.lin_fk,R.id.lin_fx,R.id.lin_kf,R.id.lin_cl, R.id.ll_info, R.id.tv_dingdan, R.id.tv_qianbao,R.id.tv_hire,R.id.tv_sale})
    public void onClick(View v) {
        switch (v.getId()) {
                case R.id.lin_car_manager:
                    // The car manager screen opens only after the community check. GlobalUtil
                    // either sends the user to verification with the community bean, or calls
                    // onEnterPayEstate, which starts CarManagerActivity.
                    GlobalUtil.getUserCommunity(getActivity(), empty_layout, new GlobalUtil.OnResultCommunityListener() {
                        @Override
                        public void onEnterRenZheng(CommunityBean communityBean) {
                            GlobalUtil.gotoRenzheng(communityBean, getActivity());
                        }

                        @Override
                        public void onEnterPayEstate(CommunityBean communityBean) {
                            Intent intent = new Intent(getContext(), CarManagerActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
            case R.id.lin_kf:
                // The dialog is built in commonFunction. While it is still null, the tap is
                // ignored instead of failing.
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.lin_fk: {
                Intent intent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(intent);
                break;
                }
                case R.id.lin_fx:
                   if (shareDialog != null) {
                       shareDialog.show();
                   }
                    break;
            case R.id.lin_cl: {
                Intent intent = new Intent(getContext(), MyCarsActivty.class);
                // The extra from carries "main" to MyCarsActivty, so that screen can tell where it
                // was opened from.
                intent.putExtra("from", "main");
                startActivity(intent);
                break;
            }
            case R.id.ll_info:
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                startActivity(intent);
                // Marks the header as stale. When the user comes back, showCurrentPageDate
                // re-reads the saved user, which the profile screen may have changed.
                isrefush = true;
                break;
            case R.id.tv_dingdan: {
                Intent intent1 = new Intent(getContext(), OrderActivity.class);
                startActivity(intent1);
                break;
            }

            case R.id.tv_qianbao:
                Intent intent2 = new Intent(getContext(), WalletActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_hire:
                // tv_hire maps to the my_buy tab and tv_sale to out_sale_hire. getPrivateSpace
                // picks its endpoint from these two names.
                switchSale("my_buy");
                break;
            case R.id.tv_sale:
                switchSale("out_sale_hire");
                break;
        }
    }


    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void commonInitView(View view) {
        llBaseBack.setVisibility(View.GONE);
        // the shared layout's privacy, agreement and logout rows are the old personal centre's
        view.findViewById(R.id.tv_private).setVisibility(View.GONE);
        view.findViewById(R.id.tv_user).setVisibility(View.GONE);
        view.findViewById(R.id.btn_login).setVisibility(View.GONE);
        // Starts the profile request. The answer goes to okhttpCommonCallBackPost, which saves the
        // user and fills the avatar, nickname and membership label.
        getInfo();
        // Hides the empty layout's own loading view. Progress for the profile request is shown by
        // CommonLoadingUtils instead.
        empty_layout.hideLoading();

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the month list moves with the enclosing page rather than
        // scrolling by itself.
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        // Not focusable, so the list does not take focus when its rows are filled in.
        rvList.setFocusable(false);
        mMineYueListAdapter = new MineYueListAdapter();
        rvList.setAdapter(mMineYueListAdapter);
        mMineYueListAdapter.setOnTransBtnClickListener(new CommonInterface.OnTransBtnClickListener() {
            @Override
            public void onRefundClick(MineYueListItemBean item) {
                // A successful refund request reloads the whole month list, so the row shows its
                // new state from the server. A failure only toasts the exception message, and the
                // list is not touched.
                CommonNetInterface.monthOrderApplyRefund(item.getId(), new CommonInterface.OnNetResultListener() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        ToastUtils.show(msg, getContext());
                        getMyMonthOrder();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(e.getMessage(), getContext());
                    }
                });
            }

            @Override
            public void onPayClick(MineYueListItemBean item) {

                // An item with a park goes straight to payment, built from its own fields. An item
                // without one opens LongLeaseActivity instead, carrying the community and the yzc
                // and rzc start and end times.
                if (!TextUtils.isEmpty(item.getPark())) {
                    payClick(item);
                } else {
                    Intent longLeaseIt = new Intent(getContext(), LongLeaseActivity.class);
                    longLeaseIt.putExtra("community", item.getCommunity());
                    longLeaseIt.putExtra("yzc_stime", item.getYzc_stime());
                    longLeaseIt.putExtra("yzc_etime", item.getYzc_etime());
                    longLeaseIt.putExtra("rzc_stime", item.getRzc_stime());
                    longLeaseIt.putExtra("rzc_etime", item.getRzc_etime());
                    startActivity(longLeaseIt);
                }
            }
        });

        rvListOrder.setLayoutManager(new LinearLayoutManager(getContext()));

        myOrderAdapter = new MyOrderAdapter();
        rvListOrder.setAdapter(myOrderAdapter);
        // Chooses my_buy as the starting tab and triggers its first load. This runs before the
        // order adapter's buttons can be pressed, so mTabType is set by then.
        switchSale("my_buy");

        myOrderAdapter.setOnClickBtnListener(new MyOrderAdapter.OnClickBtnListener() {
            @Override
            public void onClickConfirm(String orderId,String confirmType) {
                // Confirm and cancel both reload the current tab after success, so the rows show
                // the server state. Errors only toast the message, and the list stays as it was.
                GlobalUtil.confirmMyPrivateSpace(orderId, confirmType, new GlobalUtil.OnOrderResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        com.example.cn.sharing.zzc.util.ToastUtil.show(msg);
                        getPrivateSpace();
                    }

                    @Override
                    public void onError(String msg) {
                        com.example.cn.sharing.zzc.util.ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onClickCancel(OrderBean item) {
                GlobalUtil.cancelMyPrivateSpace(item, new GlobalUtil.OnOrderResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        com.example.cn.sharing.zzc.util.ToastUtil.show(msg);
                        getPrivateSpace();
                    }

                    @Override
                    public void onError(String msg) {
                        com.example.cn.sharing.zzc.util.ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onClickModify(OrderBean orderBean) {
                // Modify opens the publish screen with the whole order under item and isModify set
                // to true.
                Intent intent2 = new Intent(getActivity(), PublishCarHireSaleActivity.class);
                intent2.putExtra("item", orderBean);
                intent2.putExtra("isModify",true);
                startActivity(intent2);
            }
        });
    }

    private MyOrderAdapter myOrderAdapter;

    /**
     * Copies a month order into a YuePayParamsBean for EmptyPayActivity. The amount comes from the
     * item's price, and the type extra comes from GlobalUtil.getPayType applied to the order type.
     */
    private void payClick(MineYueListItemBean item) {
        Intent intent = new Intent(getContext(), EmptyPayActivity.class);
        YuePayParamsBean payParamsBean = new YuePayParamsBean();
        payParamsBean.setCommunity(item.getCommunity());
        payParamsBean.setAmount(item.getPrice());
        payParamsBean.setOrder_type(item.getOrder_type());
        payParamsBean.setPark_id(item.getPark_id());
        payParamsBean.setOrder_id(item.getId());
        payParamsBean.setMonths(item.getMonths());
        // times is always "1" here, whatever the item holds. The month count travels separately in
        // months.
        payParamsBean.setTimes("1");
        payParamsBean.setCar_number(item.getCar_number());
        intent.putExtra("item", payParamsBean);
        intent.putExtra("type", GlobalUtil.getPayType(item.getOrder_type()));
        startActivity(intent);
    }

    @Override
    protected void commonFunction() {
        // The number passed to the dialog is repeated in the tel: URI in onCustomServiceCall. If
        // one changes, the other must change too, or the dialog will show one number and dial
        // another.
        dialog = new CustomServiceDialog(getContext(), "13000000000");
        dialog.setOnCustomServiceListener(this);
        shareDialog = new ShareDialog(getContext());
        shareDialog.setOnShareListener(this);

        // The verification row is wired here rather than through @OnClick. It passes a null
        // community bean to gotoRenzheng, unlike the car manager path, which passes the bean it
        // looked up.
        linRenz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.gotoRenzheng(null, getActivity());
            }
        });
    }

    private String mTabType;

    /**
     * Highlights the chosen tab, records it in mTabType and reloads that tab's orders.
     */
    public void switchSale(String tabtype) {
        // Only the two known tab names change the colours: the chosen tab gets primaryColor and
        // the other gets color_font_normal. Any name is stored, and a reload starts either way.
        if (tabtype.equals("my_buy")) {//我的订单按钮点击
            tvHire.setTextColor(getResources().getColor(R.color.primaryColor));
            tvSale.setTextColor(getResources().getColor(R.color.color_font_normal));
        } else if (tabtype.equals("out_sale_hire")) {
            tvSale.setTextColor(getResources().getColor(R.color.primaryColor));
            tvHire.setTextColor(getResources().getColor(R.color.color_font_normal));
        }
        mTabType = tabtype;
        getPrivateSpace();
    }

    /**
     * Reloads only while this tab is the one shown, as tracked by onHiddenChanged. The flag starts
     * false, so a resume before any show or hide change loads nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isCurrentFragmentShow) {
            showCurrentPageDate();
        }
    }


    /**
     * Repaints the header from the locally saved user, but only after the profile screen has been
     * opened. The month orders are fetched again on every call.
     */
    public void showCurrentPageDate() {
        if (isrefush) {
            RegisterBean userModel = CommonUserHelper.getUserModel();
            // A null or empty avatar leaves the current image in place.
            if (userModel.avatar != null && !userModel.avatar.equals("")) {
                CommonGlideUtils.showImageView(getContext(), R.mipmap.normal_headpic
                        , userModel.avatar, imgPersonalAvatar);
            }
            // The nickname is kept Base64 encoded in the user model. It is decoded here only for
            // display.
            tvNick.setText(Base64Utils.decodeToString(userModel.nickname));
            setVipLabel(userModel);
        }
        //获取我的月租车-所有的单子
        getMyMonthOrder();
    }

    /**
     * While the membership is valid, shows the label and the expiry date. Otherwise hides the
     * label and clears the date text.
     */
    private void setVipLabel(RegisterBean userModel) {
        boolean valid = userModel.isValidDate();
        if (valid) {
            ivVipLabel.setVisibility(View.VISIBLE);
            String vipStamp = userModel.membership;
            // membership may hold seconds or milliseconds. A string shorter than 13 characters is
            // taken as seconds and multiplied by 1000, so "86400" becomes "86400000". A string of
            // 13 or more is passed through unchanged.
            if (vipStamp.length() < 13) {//秒转毫秒
                long newTime = Long.parseLong(vipStamp);
                vipStamp = (newTime * 1000) + "";
            }

            String format = DayTimeUtil.stamp2Date(vipStamp);
            if (format != null && format.length() > 0) {
                // Keeps only the text before the first space of the formatted value, so any time
                // part after a space is dropped. A null or empty format leaves the old date text
                // in place.
                String[] split = format.split(" ");
                tvDate.setText("有效期至:" + split[0]);
            }

        } else {
            ivVipLabel.setVisibility(View.GONE);
            tvDate.setText("");
        }
    }

    @Override
    protected void commonDelayFunction() {

    }

    /**
     * Shows the shared loading indicator and asks for the profile with the saved id and token.
     * okhttpCommonCallBackPost closes the indicator on both success and failure.
     */
    private void getInfo() {
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
        hashMap.put("id", CommonUserHelper.getUserModel().id);
        hashMap.put("token", CommonUserHelper.getUserModel().token);
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_INFO, hashMap,
                okhttpCommonCallBackPost);
    }

    private MineYueListAdapter mMineYueListAdapter;

    /**
     * Posts id, token and version 1 to the month order endpoint. The month section is shown only
     * when code is 1 and data is a non-empty array. Any other code, a missing or empty data array,
     * and a network error all hide it.
     */
    public void getMyMonthOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("version", "1");
        PostRequest request = OkHttpUtils.post(CommonUrl.getMyMonthOrder);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("我的月租车--所有的单子", s);
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String msg = jsonObject.getString("msg");
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {//code=1 的时候 data才有值,其余都是提示msg
                            rlMonth.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            // optJSONArray returns null when data is absent or is not an array.
                            // That case is handled like an empty list.
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data != null) {
                                if (data.length() > 0) {//有数据再展示,没数据就不展示了
                                    List<MineYueListBean> beanList = new ArrayList<>();
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each array entry is read back as a string and mapped by
                                        // Gson into one MineYueListBean. The list keeps the
                                        // server's order.
                                        MineYueListBean mineYueListBean = gson.fromJson(data.getString(i), MineYueListBean.class);
                                        beanList.add(mineYueListBean);
                                    }
                                    mMineYueListAdapter.setNewData(beanList);
                                } else {
                                    rlMonth.setVisibility(View.GONE);
                                }
                            } else {
                                rlMonth.setVisibility(View.GONE);
                            }
                        } else {
                            rlMonth.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                rlMonth.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The link sent to each share target in onShare, next to the fixed Defaultcontent values.
     */
    String shareUrl = "https://www.pgyer.com/2Zdy";

    /**
     * Handles the getInfo response. The base class is given RegisterBean.class, and the parsed
     * object arrives in onSuccess.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost = new OkhttpCommonCallBack(RegisterBean.class) {

        @Override
        public void onSuccess(Object bean) {
            CommonLoadingUtils.getInstance().closeFunction();
            if (bean != null) {
                RegisterBean oldBean = CommonUserHelper.getUserModel();
                RegisterBean newbean = (RegisterBean) bean;
                // The new profile takes the token already saved before it replaces the stored
                // user. The token that later requests read from CommonUserHelper is kept.
                newbean.token = oldBean.token;
                CommonUserHelper.saveUserData(newbean);
                if (newbean.avatar != null && !newbean.avatar.equals("")) {
                    CommonGlideUtils.showImageView(getContext(), R.mipmap.normal_headpic
                            , newbean.avatar, imgPersonalAvatar);
                }
                tvNick.setText(Base64Utils.decodeToString(newbean.nickname));
                // The membership label is refreshed from the bean just received, not from the
                // stored copy.
                setVipLabel(newbean);
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        @Override
        public void onFaile(Object error_msg) {
            // error_msg is cast to OkhttpException before it is shown, so this failure path
            // expects that type.
            ToastUtil.show((OkhttpException) error_msg, getContext());
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };


    /**
     * Closes the service dialog if it is open, then opens the dialer with the number filled in.
     * ACTION_DIAL leaves the actual call to the user, so no call permission is used here.
     */
    @Override
    public void onCustomServiceCall() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13000000000"));
        startActivity(intent);
    }

    @Override
    public void onCustomServiceCancel() {
        // The cancel path closes the dialog only when it exists and is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 分享监听
    @Override
    public void onShareCancel() {
        // The share dialog is closed only if it exists and is showing. Nothing else happens on
        // cancel.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Each type from 1 to 5 picks one SHARE_MEDIA target, with the same link, title, text and
     * icon. Any other value shares nothing.
     */
    @Override
    public void onShare(int type) {
        switch (type) {
            case 1:
                ShareUtils.shareWeb(getActivity(), Defaultcontent.url, Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                ShareUtils.shareWeb(getActivity(), Defaultcontent.url, Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                ShareUtils.shareWeb(getActivity(), Defaultcontent.url, Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.SINA);
                break;
            case 4:
                ShareUtils.shareWeb(getActivity(), Defaultcontent.url, Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.QQ);
                break;
            case 5:
                ShareUtils.shareWeb(getActivity(), Defaultcontent.url, Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * Loads orders for the tab in mTabType, showing at most 3. A non-success code shows the
     * server message.
     */
    private void getPrivateSpace() {
        // Clears the list before the request. A failed, empty or dropped response then leaves it
        // empty rather than showing the previous tab's rows.
        myOrderAdapter.setNewData(new ArrayList<OrderBean>());
        String url = "";
        // mTabType is null until switchSale runs. commonInitView calls switchSale("my_buy")
        // before the adapter callbacks that also call this method can fire. Any value other than
        // the two tabs leaves url empty.
        if (mTabType.equals("my_buy")) {

            url = CommonUrl.URL_GETMYPRIVATESPACEORDERS;
        } else if (mTabType.equals("out_sale_hire")) {
            url = CommonUrl.URL_GETMYPRIVATESPACE;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("is_all", "0");
        // Captures the tab at request time, so the callback can compare it with mTabType when the
        // answer arrives.
        final String tabType = mTabType;

        PostRequest request = OkHttpUtils.post(url);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("我对外出租出售的车位,我购买的车位,未完成订单", s);
                // An answer for a tab that is no longer chosen is dropped.
                if (s != null && tabType.equals(mTabType)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String msg = jsonObject.getString("msg");
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            // getJSONArray throws JSONException when data is missing or not an
                            // array. The catch below then leaves the list cleared.
                            JSONArray data = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            List<OrderBean> beanList = new ArrayList<>();
                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    OrderBean orderBean = gson.fromJson(data.getString(i), OrderBean.class);
                                    beanList.add(orderBean);
                                }

                                // 首页只显示前3条数据
                                int max = beanList.size() < 3 ? beanList.size() : 3;
                                // max caps the copy at three rows. Five orders give max 3, and two
                                // orders give max 2.
                                List<OrderBean> beanList2 = new ArrayList<>();
                                for (int i = 0; i < max; i++) {
                                    beanList2.add(beanList.get(i));
                                }
                                // Origin and tab are set before setNewData, so rows are bound with
                                // the tab that this response belongs to.
                                myOrderAdapter.setOrderFrom("mine");
                                myOrderAdapter.setOrderTabType(mTabType);
                                myOrderAdapter.setNewData(beanList2);
                            }
                        } else {
                            // For any code other than "1", the server msg is toasted and the list
                            // stays cleared.
                            com.example.cn.sharing.zzc.util.ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error goes only to the base handler. The list keeps the cleared state
                // set before the request.
                super.onError(call, response, e);
            }
        });
    }


    /**
     * Forwards every activity result to UMShareAPI, so a share that went out through another app
     * can report back to its listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True while this tab is shown. Only onHiddenChanged sets it, and onResume reads it.
     */
    boolean isCurrentFragmentShow = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible reloads at once, so switching back to this tab refreshes the month
        // orders, and the header if it is flagged, without waiting for onResume.
        if (!hidden) {
            isCurrentFragmentShow = true;
            showCurrentPageDate();
        } else {
            isCurrentFragmentShow = false;
        }
    }
}
