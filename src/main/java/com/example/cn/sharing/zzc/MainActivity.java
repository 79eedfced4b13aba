/*
 * Hosts three tab fragments in one container and swaps between them from a bottom tab bar.
 * commonInitView builds the fragment list once and shows index 0. onViewClicked maps each tab to
 * an index and passes it to selectFragment, which hides every fragment, adds the chosen one on
 * first use, shows it and recolors the tab bar. onResume refreshes the cached user id that gates
 * the third tab, and onBackPressed needs two presses to leave.
 */
package com.example.cn.sharing.zzc;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUtils.ToastUtils;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.welcome.activity.RegistActivity;
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.example.cn.sharing.zzc.fragment.MainFragment;
import com.example.cn.sharing.zzc.fragment.MineFragment;
import com.example.cn.sharing.zzc.fragment.SaleCarFragment;
import com.example.cn.sharing.zzc.util.GlobalUtil;

import java.util.ArrayList;

public class MainActivity extends CommonBaseActivity {

    /**
     * List order is the tab index contract: 0, 1 and 2 must match the indexes used in
     * onViewClicked and the highlight branches in selectFragment.
     */
    public ArrayList<Fragment> fragmentList;

    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;
    @BindView(R.id.ll_bottom_tab)
    LinearLayout llBottomTab;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.iv_image_1)
    ImageView ivImage1;
    @BindView(R.id.tv_text_1)
    TextView tvText1;
    @BindView(R.id.iv_image_2)
    ImageView ivImage2;
    @BindView(R.id.tv_text_2)
    TextView tvText2;
    @BindView(R.id.iv_image_4)
    ImageView ivImage4;
    @BindView(R.id.tv_text_4)
    TextView tvText4;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    private boolean isRefushList;
    /**
     * Stays null until onResume finds a user model; if the model later becomes null the previous
     * id is kept, since it is only ever overwritten.
     */
    private String Userid;
    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always prompt.
     */
    private  long endTime;
    private long startTime;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View savedInstanceState) {
        fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment());
        fragmentList.add(new SaleCarFragment());
        fragmentList.add(new MineFragment());
        selectFragment(0);
        GlobalUtil.setBarStatusTranslate(this);
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    public void onResume() {
        super.onResume();
        isRefushList = true;
        // Rechecked on every resume, so a user who signed in on another screen can open the third
        // tab on return.
        if (CommonUserHelper.getUserModel() != null) {
            Userid = CommonUserHelper.getUserModel().id;
        }
    }

    @Override
    public void onBackPressed() {
        // A press at t shows the prompt, a press at t+1500 finishes the activity, and one at
        // t+2500 prompts again and restarts the window.
        if (System.currentTimeMillis() - endTime > 2000) {
            ToastUtils.show("再按一次退出程序",this);
            endTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }

    }
    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
                selectFragment(0);
                break;
            case R.id.rl_2:
                selectFragment(1);
                break;
            case R.id.rl_4:
                // Without a user id the registration screen opens instead, and the current tab
                // stays selected.
                if(TextUtils.isEmpty(Userid)){
                    startActivity(new Intent(MainActivity.this, RegistActivity.class));
                }else {
                    selectFragment(2);
                }
                break;
        }
    }

    public void selectFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            transaction.hide(fragment);
        }
        // Each fragment is added once and afterwards only hidden or shown, so its state survives
        // tab switches; adding it again would stack a duplicate in the container.
        if (!fragmentList.get(index).isAdded()) {
            transaction.add(R.id.fl_fragment, fragmentList.get(index));
        }
        transaction.show(fragmentList.get(index));
        // Unlike commit, this does not throw if the activity has already saved its state, but the
        // switch can then be lost on restore.
        transaction.commitAllowingStateLoss();

        // All tabs are reset to the unselected look before the one matching index is highlighted;
        // an index outside 0 to 2 has already thrown at fragmentList.get above.
        ivImage1.setSelected(false);
        tvText1.setTextColor(Color.parseColor("#A8A8A8"));
        ivImage2.setSelected(false);
        tvText2.setTextColor(Color.parseColor("#A8A8A8"));
        ivImage4.setSelected(false);
        tvText4.setTextColor(Color.parseColor("#A8A8A8"));
        if (index == 0) {  //首页
            ivImage1.setSelected(true);
            tvText1.setTextColor(Color.parseColor("#0B0B0B"));
        } else if (index == 1) { //闲置车
            ivImage2.setSelected(true);
            tvText2.setTextColor(Color.parseColor("#0B0B0B"));
        } else if (index == 2) {  //我的
            ivImage4.setSelected(true);
            tvText4.setTextColor(Color.parseColor("#0B0B0B"));
        }
    }




}
