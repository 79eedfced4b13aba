/*
 * Shows the state of one group order: the offer, discount steps, progress, time left and members.
 * commonFunction calls getOrder, which posts id, token and order_id when known. showOrder keeps
 * the returned JSON and its order_id, so later requests name that exact order. showOrder starts
 * countDown, and the timer's finish calls getOrder again; a successful finishOrder also reloads.
 * The invite button opens a reused ShareDialog, and onShare shares a link with the current tip
 * text. onDestroy cancels the timer and all tagged requests.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.commonUtils.CommonGlideUtils;
import com.example.cn.sharing.commonUtils.Defaultcontent;
import com.example.cn.sharing.commonUtils.ShareUtils;
import com.example.cn.sharing.mineui.dialog.ShareDialog;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.view.NounProgressBar;
import com.example.cn.sharing.zzc.entity.NodeBean;
import com.example.cn.sharing.zzc.entity.RuleArr;
import com.example.cn.sharing.zzc.util.Base64Utils;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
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
 * State of one group order (extra "order_id"; without it the latest running one): the offer, the
 * people in and still needed for the next discount step, the time left, the members. Invite by
 * share; "去加油/去洗车" uses a paid order of a group that succeeded.
 */
public class AssembleSuccessActivity extends CommonBaseActivity implements ShareDialog.OnShareListener {

    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_dividing)
    View viewDividing;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.ll_father)
    LinearLayout llFather;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_info_use)
    TextView tvInfoUse;
    @BindView(R.id.tv_person_have)
    TextView tvPersonHave;
    @BindView(R.id.tv_person_price)
    TextView tvPersonPrice;
    @BindView(R.id.btn_go_oil)
    Button btnGoOil;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_youhui_price)
    TextView tvYouhuiPrice;
    @BindView(R.id.tv_btn_go_oil)
    TextView tvBtnGoOil;
    @BindView(R.id.ll_btn_go_oil)
    LinearLayout llBtnGoOil;
    @BindView(R.id.ll_bottom_bottom)
    LinearLayout llBottomBottom;
    @BindView(R.id.tv_middle_person)
    TextView tvMiddlePerson;
    @BindView(R.id.tv_middle_haicha)
    TextView tv_middle_haicha;
    @BindView(R.id.tv_middle_youhui)
    TextView tvMiddleYouhui;
    @BindView(R.id.tv_middle_youhui_tip)
    TextView tvMiddleYouhuiTip;
    @BindView(R.id.noun_progress)
    NounProgressBar nounProgress;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_invation)
    Button btnInvation;
    @BindView(R.id.tv_rect_one)
    TextView tv_rect_one;
    @BindView(R.id.tv_rect_two)
    TextView tv_rect_two;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_sec)
    TextView tv_sec;
    @BindView(R.id.tv_rect_three)
    TextView tv_rect_three;
    @BindView(R.id.tv_count_tip)
    TextView tv_count_tip;
    @BindView(R.id.view_dividing_top)
    View view_dividing_top;

    /**
     * onShare indexes this with share - 1, so share values 1 to 5 pick these targets in this
     * order; any other value falls outside the array.
     */
    private static final SHARE_MEDIA[] SHARE_TARGETS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * Null when the intent has no "order_id". showOrder then replaces it with the order the server
     * returned.
     */
    private String mOrderId;
    /**
     * Null until the first successful load. The go and share actions check it before using the
     * order.
     */
    private JSONObject mOrder;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mMemberAdapter;
    /**
     * At most one timer runs; countDown cancels the previous one before starting another.
     */
    private CountDownTimer mCountDownTimer;
    private ShareDialog mShareDialog;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_assemble_success;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mOrderId = intent.getStringExtra("order_id");
    }

    @Override
    protected void commonInitView(View view) {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        mMemberAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_assemble_member) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, JSONObject item) {
                // Member rows show only the Base64-decoded nickname.
                helper.setText(R.id.tv_name, Base64Utils.decodeToString(item.optString("nickname")));
            }
        };
        rvList.setAdapter(mMemberAdapter);
    }

    @Override
    protected void commonFunction() {
        getOrder();
    }

    @Override
    protected void commonDelayFunction() {
    }

    /**
     * order_id is added only when known. The first request without the extra lets the server
     * choose the order, and later requests use the id that showOrder stored.
     */
    private Map<String, String> userParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", CommonUserHelper.getUserModel().id);
        map.put("token", CommonUserHelper.getUserModel().token);
        if (!TextUtils.isEmpty(mOrderId)) {
            map.put("order_id", mOrderId);
        }
        return map;
    }

    /**
     * A non-"1" code only toasts the message. There is no onError handler, so a failed request
     * leaves the screen unchanged.
     */
    private void getOrder() {
        OkHttpUtils.post(CommonUrl.URL_GETCARSERVICEORDERING).params(userParams()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("拼团详情", s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("1")) {
                        showOrder(object.getJSONObject("data"));
                    } else {
                        ToastUtil.show(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showOrder(JSONObject data) throws JSONException {
        mOrder = data;
        mOrderId = data.getString("order_id");
        CommonGlideUtils.showImageView(this, R.mipmap.app_icon, data.getString("picture"), ivImage);
        tvTitle.setText(data.getString("title"));
        tvInfo.setText(data.getString("info"));
        tvPrice.setText("¥" + data.getString("price"));
        tvInfoUse.setText("适用门店：" + data.getString("shop_name") + "（" + data.getString("address") + "）");
        String payStatus = data.getString("pay_status");
        // Appends the pay state to the server's status name: pay_status "0" adds （待支付）, "2" adds
        // （已使用）, and any other value adds nothing.
        tvStatus.setText(data.getString("status_name") + (payStatus.equals("0") ? "（待支付）" : payStatus.equals("2") ? "（已使用）" : ""));
        tvBtnGoOil.setText("1".equals(data.getString("type_id")) ? "去加油" : "去洗车");

        List<RuleArr> rules = new Gson().fromJson(data.getJSONArray("rule_arr").toString(), new TypeToken<List<RuleArr>>() {
        }.getType());
        // Builds the rule text from all steps; steps 3/9 and 5/8 give 拼团规则：3人9折，5人8折.
        StringBuilder ruleText = new StringBuilder("拼团规则：");
        ArrayList<NodeBean> nodes = new ArrayList<>();
        TextView[] rects = {tv_rect_one, tv_rect_two, tv_rect_three};
        for (int i = 0; i < rules.size(); i++) {
            String step = rules.get(i).getPeoples() + "人" + rules.get(i).getDiscount() + "折";
            ruleText.append(i == 0 ? "" : "，").append(step);
            // peoples must be an integer string. Integer.parseInt throws NumberFormatException,
            // which the JSONException handler in getOrder does not catch.
            nodes.add(new NodeBean(Integer.parseInt(rules.get(i).getPeoples())));
            // Only the first three steps get a label; any further step still appears in the rule
            // text and the progress nodes.
            if (i < rects.length) {
                rects[i].setText(step);
            }
        }
        tvPerson.setText(ruleText);

        String people = data.getString("people");
        tvPersonHave.setText("已参团" + people + "人");
        tvPersonPrice.setText("拼团价 ¥" + data.getString("amount"));
        // BigDecimal keeps the decimals exact: price "30.00" and amount "24.00" give 已优惠 ¥6.00.
        tvYouhuiPrice.setText("已优惠 ¥" + new BigDecimal(data.getString("price")).subtract(new BigDecimal(data.getString("amount"))));
        tvMiddlePerson.setText(people + "人已参团");
        // "still needed;discount of the next step", or only the top discount once it is reached
        String[] sub = GlobalUtil.getHaveSub(rules, people).split(";");
        // Two parts mean a further step exists. One part means the top step is reached, and sub[0]
        // is then its discount.
        if (sub.length == 2) {
            tv_middle_haicha.setText("还差" + sub[0] + "人");
            tvMiddleYouhui.setText(sub[1] + "折");
            tvMiddleYouhuiTip.setText("再邀" + sub[0] + "人参团，全团享" + sub[1] + "折");
        } else {
            tv_middle_haicha.setText("人数已满");
            tvMiddleYouhui.setText(sub[0] + "折");
            tvMiddleYouhuiTip.setText("已享最高优惠");
        }
        // Each step is a node and each gap between two steps a half way, as getCurrentPeople counts.
        nounProgress.setMax(Math.max(1, (nodes.size() - 1) * 2));
        nounProgress.setProgress(GlobalUtil.getCurrentPeople(people, nodes));

        boolean running = data.getString("status").equals("0");
        // The invite button shows only while the group runs (status "0").
        btnInvation.setVisibility(running ? View.VISIBLE : View.GONE);
        // times is the number of seconds left; zero or less shows the ended state without starting
        // a timer.
        countDown(data.getInt("times"));

        JSONArray members = data.getJSONArray("members");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < members.length(); i++) {
            list.add(members.getJSONObject(i));
        }
        mMemberAdapter.setNewData(list);
    }

    private void countDown(int times) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        showTime(times);
        if (times <= 0) {
            return;
        }
        // Converts seconds to milliseconds with one tick per second, so 3725 seconds runs
        // 3,725,000 ms.
        mCountDownTimer = new CountDownTimer(times * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks come in a few milliseconds short of whole seconds, so the +500 rounds to
                // the nearest second: 3,724,998 ms shows 3725.
                showTime((int) ((millisUntilFinished + 500) / 1000));
            }

            @Override
            public void onFinish() {
                // The group has ended: the server now tells whether it succeeded.
                showTime(0);
                getOrder();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5.
     */
    private void showTime(int times) {
        tv_hour.setText(GlobalUtil.doubleCheck(times / 3600));
        tv_min.setText(GlobalUtil.doubleCheck(times % 3600 / 60));
        tv_sec.setText(GlobalUtil.doubleCheck(times % 60));
        tv_count_tip.setText(times > 0 ? "后结束" : "拼团已结束");
    }

    @OnClick({R.id.ll_base_back, R.id.ll_btn_go_oil, R.id.btn_invation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_base_back:
                finish();
                break;
            case R.id.ll_btn_go_oil:
                // Taps are ignored until an order has loaded, so finishOrder always sends a known
                // order_id.
                if (mOrder != null) {
                    finishOrder();
                }
                break;
            case R.id.btn_invation:
                // The dialog is built once and reused, with this activity as its listener.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this);
                    mShareDialog.setOnShareListener(this);
                }
                mShareDialog.show();
                break;
        }
    }

    /** 订单完成: the server allows it for a paid order of a group that succeeded, else says why not. */
    private void finishOrder() {
        // Posts the user params, which include the order_id stored by showOrder. The server
        // decides whether the order can be used.
        OkHttpUtils.post(CommonUrl.URL_ADDCARSERVICEORDERFINISH).params(userParams()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    ToastUtil.show(object.getString("msg"));
                    if (object.getString("code").equals("1")) {
                        // On success the order reloads, so the status text and pay state show the
                        // use.
                        getOrder();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onShareCancel() {
        mShareDialog.dismiss();
    }

    @Override
    public void onShare(int share) {
        mShareDialog.dismiss();
        if (mOrder != null) {
            // The share carries the default link, the order title and the current tip text, so the
            // invite states how many people are still needed or that the top discount is reached.
            ShareUtils.shareWeb(this, Defaultcontent.url, "一起拼团：" + mOrder.optString("title"),
                    tvMiddleYouhuiTip.getText().toString(), mOrder.optString("picture"), R.mipmap.app_icon, SHARE_TARGETS[share - 1]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its finish cannot call getOrder after the activity is gone; the
        // tagged requests are cancelled next.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
