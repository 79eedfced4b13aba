/*
 * Shows the signed-in user's profile screen: avatar, decoded nickname and a level label read from
 * CommonUserHelper's cached model, plus links to profile editing, VIP recharge and three web
 * pages. commonInitView binds the views, and commonFunction wires the listeners and fills them.
 * onResume refills them only after the user has gone to the editing or recharge screen. The
 * log-out button opens a confirm dialog whose onDone clears the stored id and restarts at the
 * registration screen.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUtils.CommonGlideUtils;
import com.example.cn.sharing.mineui.dialog.CommonDialog;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.activity.RegistActivity;
import com.example.cn.sharing.zzc.activity.NoProblemWebviewActivity;
import com.example.cn.sharing.zzc.activity.PrivateWebviewActivity;
import com.example.cn.sharing.zzc.activity.UserWebviewActivity;
import com.example.cn.sharing.zzc.util.Base64Utils;
import com.example.cn.sharing.zzc.util.GlobalUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity extends CommonBaseActivity implements View.OnClickListener, CommonDialog.OnCommonClickListener {

    private LinearLayout ll_base_back;
    private TextView tv_title_right;
    private CircleImageView img_personal_avatar;
    private TextView tv_nick;
    private RelativeLayout rl_to_upgrade;
    private TextView tv_level;
    Button btnLogin;
    private CommonDialog commonDialog;
    /**
     * Set when leaving for EditUserInfoActivity or VipRechargeActivity, whose changes may alter
     * the cached model. It is not reset in this class, so after the first such visit every later
     * resume reloads the profile.
     */
    boolean isrefush = false;
    TextView tv_private;
    TextView tv_no_problem;
    TextView tv_user;

    @Override
    protected void commonInitView(View view) {
        ll_base_back = findViewById(R.id.ll_base_back);
        tv_title_right = findViewById(R.id.tv_title_right);
        img_personal_avatar = findViewById(R.id.img_personal_avatar);
        tv_nick = findViewById(R.id.tv_nick);
        rl_to_upgrade = findViewById(R.id.rl_to_upgrade);
        tv_level = findViewById(R.id.tv_level);
        btnLogin = findViewById(R.id.btn_login);
        tv_private = findViewById(R.id.tv_private);
        tv_no_problem = findViewById(R.id.tv_no_problem);
        tv_user = findViewById(R.id.tv_user);
        // The shared btn_login view is relabelled "Log out" here; its click opens the confirmation
        // dialog instead of logging in.
        btnLogin.setText("退出登录");
        GlobalUtil.setBarStatusTranslate(this);
    }

    @Override
    protected void commonFunction() {
        ll_base_back.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        rl_to_upgrade.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tv_private.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        tv_no_problem.setOnClickListener(this);
        commonDialog = new CommonDialog(this, "是否退出登录?", "取消", "确认", this);
        RegisterBean userModel = CommonUserHelper.getUserModel();
        // A null or empty avatar URL skips loading and leaves the layout's default image in place.
        if (userModel.avatar != null&&!userModel.avatar.isEmpty()) {
            CommonGlideUtils.showImageView(this, R.mipmap.normal_headpic, userModel.avatar, img_personal_avatar);
        }
        // The nickname is kept Base64-encoded in the cached model and is decoded only for display.
        tv_nick.setText(Base64Utils.decodeToString(userModel.nickname));
        // Only the exact string "2" shows the senior-user label; every other level value falls to
        // the regular-user label.
        if (userModel.level.equals("2")) {
            tv_level.setText("高级用户");
        } else {
            tv_level.setText("普通用户");
        }
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_base_back:
                this.finish();
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this, EditUserInfoActivity.class));
                isrefush = true;
                break;
            case R.id.rl_to_upgrade:
                startActivity(new Intent(this, VipRechargeActivity.class));
                isrefush = true;
                break;
            case R.id.btn_login:
                if (commonDialog != null) {
                    commonDialog.show();
                }
                break;
            case R.id.tv_private:
                startActivity(new Intent(this, PrivateWebviewActivity.class));
                break;
            case R.id.tv_user:
                startActivity(new Intent(this, UserWebviewActivity.class));
                break;
            case R.id.tv_no_problem:
                startActivity(new Intent(this, NoProblemWebviewActivity.class));
                break;
        }
    }

    /**
     * Repeats the fill done in commonFunction against the current cached model, so edits or an
     * upgrade made on the screens opened from onClick show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isrefush) {
            RegisterBean userModel = CommonUserHelper.getUserModel();
    if (userModel.avatar != null&&!userModel.avatar.isEmpty()) {
                CommonGlideUtils.showImageView(this, R.mipmap.normal_headpic, userModel.avatar, img_personal_avatar);
            }
            tv_nick.setText(Base64Utils.decodeToString(userModel.nickname));
            if (userModel.level.equals("2")) {
                tv_level.setText("高级用户");
            } else {
                tv_level.setText("普通用户");
            }
        }
    }

    @Override
    public void onCancel() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    /**
     * Runs when the dialog's confirm button is pressed. Only the id field is blanked before the
     * model is saved back; the other fields stay stored. NEW_TASK with CLEAR_TASK then launches
     * RegistActivity as the root of a fresh task, which drops this activity and the rest of the
     * old task from the back stack.
     */
    @Override
    public void onDone() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        RegisterBean userModel = CommonUserHelper.getUserModel();
        userModel.id = "";
        CommonUserHelper.saveUserData(userModel);
        Intent intent = new Intent(this, RegistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }
}
