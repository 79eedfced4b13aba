/*
 * Shows the signed-in user's profile page and links it to the other account screens. On setup,
 * getInfo fetches the profile with the cached id and token. okhttpCommonCallBackPost then saves
 * the result back to CommonUserHelper and fills in the avatar, nickname and membership label. Taps
 * go through onClick, which either opens another activity or shows one of the three dialogs built
 * in commonFunction. Those dialogs call back into this class to log out, open the dialer or share
 * the download link. isrefush makes onResume redraw the header from the cached user after the
 * profile editor has been opened.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.example.cn.sharing.commonUtils.CommonGlideUtils;
import com.example.cn.sharing.commonUtils.CommonLoadingUtils;
import com.example.cn.sharing.commonUtils.Defaultcontent;
import com.example.cn.sharing.commonUtils.ShareUtils;
import com.example.cn.sharing.commonUtils.ToastUtil;
import com.example.cn.sharing.mineui.dialog.CommonDialog;
import com.example.cn.sharing.mineui.dialog.CustomServiceDialog;
import com.example.cn.sharing.mineui.dialog.ShareDialog;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.activity.RegistActivity;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.activity.PrivateWebviewActivity;
import com.example.cn.sharing.zzc.activity.UserWebviewActivity;
import com.example.cn.sharing.zzc.util.Base64Utils;
import com.example.cn.sharing.zzc.util.DayTimeUtil;
import com.example.cn.sharing.zzc.util.GlobalUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the listener interfaces of its three dialogs, so each dialog built in commonFunction
 * reports its buttons back here; onClick is also the method ButterKnife calls for the ids listed
 * on it.
 */
public class PersonalActivity extends CommonBaseActivity implements View.OnClickListener, CommonDialog.OnCommonClickListener, CustomServiceDialog.OnCustomServiceListener, ShareDialog.OnShareListener {

    @BindView(R.id.img_personal_avatar)
    CircleImageView imgPersonalAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_dingdan)
    LinearLayout tvDingdan;
    @BindView(R.id.tv_qianbao)
    LinearLayout tvQianbao;
    @BindView(R.id.lin_kf)
    LinearLayout linKf;
    @BindView(R.id.lin_fx)
    LinearLayout linFx;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_private)
    TextView tv_private;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.ll_base_back)
    LinearLayout llBaseBack;
    @BindView(R.id.tv_base_header_title)
    TextView tvBaseHeaderTitle;
    @BindView(R.id.lin_cl)
    LinearLayout linCl;
    @BindView(R.id.lin_renz)
    LinearLayout linRenz;
    @BindView(R.id.lin_fk)
    LinearLayout linFk;
    @BindView(R.id.lin_offset)
    LinearLayout linOffset;
    @BindView(R.id.iv_vip_label)
    ImageView ivVipLabel;
    /**
     * The three dialogs stay null until commonFunction creates them, so onClick checks each one
     * before calling show().
     */
    private CommonDialog commonDialog = null;
    private CustomServiceDialog dialog = null;
    private ShareDialog shareDialog = null;
    /**
     * Set once the profile editor has been opened and never cleared, so every later onResume
     * redraws the header from the cached user.
     */
    boolean isrefush = false;
    String shareUrl = "https://download.example/app";
    /**
     * Handles the getInfo response, which is parsed as a RegisterBean, and updates both the stored
     * user and the header views.
     */
    OkhttpCommonCallBack okhttpCommonCallBackPost = new OkhttpCommonCallBack(RegisterBean.class) {
        @Override
        public void onSuccess(Object response) {
            CommonLoadingUtils.getInstance().closeFunction();
            if (response != null) {
                // The stored user is read before it is overwritten so its token can be copied onto
                // the response; saving the response therefore keeps the session token held
                // locally.
                RegisterBean bean = CommonUserHelper.getUserModel();
                RegisterBean jsonBean = ((RegisterBean) response);
                jsonBean.token = bean.token;
                CommonUserHelper.saveUserData(jsonBean);
                // An empty or missing avatar is not loaded, so the image already in the view stays
                // as it is.
                if(jsonBean.avatar!=null&&!jsonBean.avatar.isEmpty()){
                    CommonGlideUtils.showImageView(PersonalActivity.this, R.mipmap.normal_headpic, jsonBean.avatar, imgPersonalAvatar);
                }
                // The nickname is Base64 encoded in the bean and is decoded before display.
                tvNick.setText(Base64Utils.decodeToString(jsonBean.nickname));
                setVipLabel(jsonBean);
            }
            CommonLoadingUtils.getInstance().closeFunction();
        }

        @Override
        public void onFaile(Object exception) {
            // On failure only a toast is shown and the loading indicator is closed; the header
            // keeps whatever the layout already had.
            ToastUtil.show((OkhttpException) exception, PersonalActivity.this);
            CommonLoadingUtils.getInstance().closeFunction();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void commonInitView(View rootView) {
        // The shared layout's button is relabelled as the logout button; its tap opens the confirm
        // dialog rather than logging in.
        btnLogin.setText("退出登录");
        // the shared layout's order tabs and space management are the mine tab's
        findViewById(R.id.rl_order).setVisibility(View.GONE);
        findViewById(R.id.lin_car_manager).setVisibility(View.GONE);
        // The request runs asynchronously, and the empty layout's loading state is hidden straight
        // away; CommonLoadingUtils shows progress until the callback closes it.
        getInfo();
        empty_layout.hideLoading();
    }

    /**
     * lin_renz is not in this list; commonFunction gives it its own listener. lin_offset has no
     * click handler at all.
     */
    @OnClick({R.id.ll_base_back, R.id.tv_private, R.id.ll_info, R.id.tv_dingdan, R.id.tv_qianbao, R.id.lin_kf, R.id.lin_fk, R.id.lin_fx, R.id.lin_cl, R.id.btn_login,R.id.tv_user})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_private:
                Intent intent8 =new Intent(this, PrivateWebviewActivity.class);
                startActivity(intent8);
                break;
            case R.id.tv_user:
                Intent intent81 =new Intent(this, UserWebviewActivity.class);
                startActivity(intent81);
                break;
            case R.id.ll_info:
                Intent intent = new Intent(PersonalActivity.this, UserInfoActivity.class);
                startActivity(intent);
                // The flag is set after startActivity so that onResume, which runs on return,
                // re-reads the user the editor may have changed.
                isrefush = true;
                break;
            //   订单
            case R.id.tv_dingdan:
                Intent intent4 = new Intent(PersonalActivity.this, OrderOldActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_qianbao:
                Intent intent5 = new Intent(PersonalActivity.this, WalletActivity.class);
                startActivity(intent5);
                break;
            case R.id.lin_kf:
                // Before commonFunction has run, dialog is still null and the tap does nothing.
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.lin_fk:
                Intent intent6 = new Intent(PersonalActivity.this, FeedBackActivity.class);
                startActivity(intent6);
                break;
            case R.id.lin_fx:
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;
            //  我的车辆
            case R.id.lin_cl:
                Intent intent10 = new Intent(PersonalActivity.this,MyCarsActivty.class);
                // This is the only destination that is started with an extra.
                intent10.putExtra("from", "main");
                startActivity(intent10);
                break;
            case R.id.btn_login://退出登录
                if (commonDialog != null) {
                    commonDialog.show();
                }
                break;
            case R.id.ll_base_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void commonFunction() {
        // The cancel and confirm buttons of this dialog lead to onCancel and onDone.
        commonDialog = new CommonDialog(this, "是否退出登录?", "取消", "确认", this);
        // The number given to the dialog matches the tel: URI dialled in onCustomServiceCall; a
        // change to one must be made to the other.
        dialog = new CustomServiceDialog(this, "10000000000");
        dialog.setOnCustomServiceListener(this);
        shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(this);

        // Verification is opened through GlobalUtil with a null first argument instead of going
        // through onClick.
        linRenz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalUtil.gotoRenzheng(null, PersonalActivity.this);

            }
        });
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the locally cached user instead of a new request, so the header shows whatever the
        // editor saved.
        if (isrefush) {
            RegisterBean bean = CommonUserHelper.getUserModel();
            if(bean.avatar!=null&&!bean.avatar.isEmpty()){
                CommonGlideUtils.showImageView(this, R.mipmap.normal_headpic, bean.avatar, imgPersonalAvatar);
            }
            tvNick.setText(Base64Utils.decodeToString(bean.nickname));
            setVipLabel(bean);
        }
    }

    //显示会员标识和有效期
    private void setVipLabel(RegisterBean bean){
        // Shows the label and expiry date when isValidDate() passes; otherwise it hides the label
        // and clears the date so a stale value is not left behind.
        if(bean.isValidDate()){
            ivVipLabel.setVisibility(View.VISIBLE);
            //秒级时间戳转换为毫秒
            String stampTime = bean.membership;
            // A value shorter than 13 digits is taken as seconds, for example "1234567890" becomes
            // "1234567890000". Long.parseLong throws NumberFormatException if the value is not a
            // whole number.
            if(stampTime.length()<13){
                stampTime = "" + Long.parseLong(stampTime)*1000 + "";
            }
            // Only the text before the first space of the formatted stamp is shown; a null or
            // empty result leaves tvDate unchanged.
            String stamp = DayTimeUtil.stamp2Date(stampTime);
            if(stamp!=null&&stamp.length()>0){
                tvDate.setText("有效期至:"+ stamp.split(" ")[0]);
            }
        }else{
            ivVipLabel.setVisibility(View.GONE);
            tvDate.setText("");
        }
    }

    //获取个人信息
    private void getInfo() {
        // The loading indicator opened here is closed by both success and failure paths of
        // okhttpCommonCallBackPost.
        CommonLoadingUtils.getInstance().showLoading(null);
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        // Both parameters come from the cached user model, so they must already be saved, usually
        // by the login flow, before this page opens.
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        OkhttpCommonClient.sentGetRequest(CommonUrl.URL_GET_INFO, params, okhttpCommonCallBackPost);
    }

    @Override
    public void onCancel() {
        // Dismisses only if the dialog exists and is showing; nothing else changes.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void onDone() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        // Logging out blanks the stored id and saves the model, while the other cached fields such
        // as the token are left in place.
        RegisterBean bean = CommonUserHelper.getUserModel();
        bean.id = "";
        CommonUserHelper.saveUserData(bean);
        Intent intent_regist = new Intent(this, RegistActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from the
        // register screen cannot return to signed-in pages.
        intent_regist.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent_regist);
        finish();
    }


    /**
     * 客服拨号
     */
    @Override
    public void onCustomServiceCall() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call, so no call permission is used.
        Intent intent_call = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:10000000000"));
        startActivity(intent_call);
    }

    /**
     * 关闭拨号
     */
    @Override
    public void onCustomServiceCancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onShareCancel() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onShare(int share) {
        // Codes 1 to 5 choose WeChat, WeChat Moments, Sina, QQ and QZone; every platform gets the
        // same title, text, link and icon, and any other code is ignored.
        switch (share) {
            case 1:
                ShareUtils.shareWeb(PersonalActivity.this, Defaultcontent.url
                        , Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.WEIXIN);
                break;
            case 2://微信朋友圈点击是回调
                ShareUtils.shareWeb(PersonalActivity.this, Defaultcontent.url
                        , Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                ShareUtils.shareWeb(PersonalActivity.this, Defaultcontent.url
                        , Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.SINA);
                break;
            case 4://QQ 点击是回调
                ShareUtils.shareWeb(PersonalActivity.this, Defaultcontent.url
                        , Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.QQ);

                break;
            case 5:
                ShareUtils.shareWeb(PersonalActivity.this, Defaultcontent.url
                        , Defaultcontent.title, Defaultcontent.text, shareUrl,
                        R.mipmap.app_icon, SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
    }

    /**
     * 以下为友盟三方分享
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share SDK gets its results through the activity, so each result is forwarded to
        // UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
