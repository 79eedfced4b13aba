/*
 * Runs the first-launch guide: four inflated pages in a ViewPager, a row of gray dots added in
 * code, and a highlighted dot whose left margin follows the scroll offset. initView reads the
 * "guideActivity" preferences first. If firstStart is false it forwards to StartActivity;
 * otherwise it may show the privacy dialog. onCreate must call addDots before moveDots, because
 * the layout listener measures the first two dots. On the last page the next button and the
 * agreement row appear; the button needs the checkbox ticked, clears firstStart and routes by the
 * stored user id to RegistActivity or MainActivity.
 */
package com.example.cn.sharing.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUtils.StatusBarUtil;
import com.example.cn.sharing.welcome.activity.RegistActivity;
import com.example.cn.sharing.welcome.activity.StartActivity;
import com.example.cn.sharing.welcome.adapter.ViewPagerAdapter;
import com.example.cn.sharing.zzc.MainActivity;
import com.example.cn.sharing.zzc.activity.AssembleSuccessActivity;
import com.example.cn.sharing.zzc.activity.NoProblemWebviewActivity;
import com.example.cn.sharing.zzc.activity.PrivateWebviewActivity;
import com.example.cn.sharing.zzc.activity.UserWebviewActivity;
import com.example.cn.sharing.zzc.dialog.PrivateDialog;
import com.example.cn.sharing.zzc.util.ToastUtil;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class WelcomActivity extends AppCompatActivity {
    /**
     * When true, onCreate only starts clazz and returns, skipping the layout, the preferences and
     * the guide; this activity is not finished, so it stays under the started one.
     */
    public  boolean debug = false;

    /**
     * Screen started by the debug shortcut in onCreate; it is read only when debug is true.
     */
    public  Class clazz = AssembleSuccessActivity.class;
    private ViewPager mIn_vp;
    private List<View> mViewList;
    private ImageView mOne_dot;
    private ImageView mTwo_dot;
    private ImageView mThree_dot;
    private ImageView mFour_dot;
    private LinearLayout mIn_ll;
    private ImageView mLight_dots;
    /**
     * Pixel step between neighbouring dots, measured once after layout as the difference of the
     * first two dots' left edges. With 20 px wide dots and the 40 px right margin set in addDots
     * it is 60. It stays 0 until that measurement, so earlier scroll callbacks leave the light dot
     * at margin 0.
     */
    private int mDistance;
    private Button mBtn_next;
    private CheckBox cb_checkbox;
    private LinearLayout rl_yinsi;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private TextView tv_yinsi;
    private TextView tv_no_problem;
    private TextView tv_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debug) {
            startActivity(new Intent(WelcomActivity.this, clazz));
            return;
        }
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        setContentView(R.layout.activity_welcom_layout);
        // initView may already have started StartActivity and called finish(); the setup below
        // still runs in this call.
        initView();
        initData();
        mIn_vp.setAdapter(new ViewPagerAdapter(mViewList));
        // The dots must exist before moveDots runs, because its layout listener reads children 0
        // and 1 of mIn_ll.
        addDots();
        moveDots();
    }

    private void moveDots() {
        // getLeft() is 0 until layout has run, so the dot spacing is read in a global layout
        // callback rather than directly here.
        mLight_dots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听时间 以免多次调用
                mDistance = mIn_ll.getChildAt(1).getLeft() - mIn_ll.getChildAt(0).getLeft();
                mLight_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mIn_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // offset 移动的百分比  offsetPixels移动的像素

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The light dot tracks the swipe as margin = mDistance × (page + fraction). For
                // example, 60 × (1 + 0.5) = 90 px while halfway from page 1 to page 2; the int
                // cast then truncates toward zero.
                float leftmargin = mDistance * (position + positionOffset);
                RelativeLayout.LayoutParams params
                        = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftmargin;
                mLight_dots.setLayoutParams(params);
                // Index 3 is the fourth and last page from initData; while it is the reported
                // position, the dots are hidden and the button is shown. Swiping back from it
                // reports position 2 with an offset, and the next block handles that case.
                if (position == 3) {
                    mBtn_next.setVisibility(View.VISIBLE);
                    mLight_dots.setVisibility(View.GONE);
                    mOne_dot.setVisibility(View.GONE);
                    mTwo_dot.setVisibility(View.GONE);
                    mThree_dot.setVisibility(View.GONE);
                    mFour_dot.setVisibility(View.GONE);
                }
                // Testing the button's visibility makes this restore run once when leaving the
                // last page, not on every scroll frame of the other pages.
                if (position != 3
                        && mBtn_next.getVisibility() == View.VISIBLE) {
                    mLight_dots.setVisibility(View.VISIBLE);
                    mBtn_next.setVisibility(View.GONE);
                    mOne_dot.setVisibility(View.VISIBLE);
                    mTwo_dot.setVisibility(View.VISIBLE);
                    mThree_dot.setVisibility(View.VISIBLE);
                    mFour_dot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps to an exact multiple once a page is chosen; for example, page 2 with a 60
                // px step gives 120 px.
                float leftmargin = mDistance * position;
                RelativeLayout.LayoutParams params
                        = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                params.leftMargin = (int) leftmargin;
                mLight_dots.setLayoutParams(params);
                // The agreement row is toggled only here, not in onPageScrolled, so it appears
                // once page 3 is selected.
                if (position == 3) {
                    mBtn_next.setVisibility(View.VISIBLE);
                    rl_yinsi.setVisibility(View.VISIBLE);
                }
                // onPageScrolled may have hidden the button already, so the row is hidden on
                // any other page whatever the button shows.
                if (position != 3) {
                    mBtn_next.setVisibility(View.GONE);
                    rl_yinsi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the four dot views in code and appends them to mIn_ll in page order, so each child
     * index matches its page index for both mDistance and the click targets.
     */
    private void addDots() {
        mOne_dot = new ImageView(this);
        mOne_dot.setImageResource(R.drawable.gray_dot);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // One params object is shared by all four dots. setMargins takes pixels, so the 40 px
        // right gap is part of mDistance.
        params.setMargins(0, 0, 40, 0);
        mIn_ll.addView(mOne_dot, params);
        mTwo_dot = new ImageView(this);
        mTwo_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mTwo_dot, params);
        mThree_dot = new ImageView(this);
        mThree_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mThree_dot, params);

        mFour_dot = new ImageView(this);
        mFour_dot.setImageResource(R.drawable.gray_dot);
        mIn_ll.addView(mFour_dot, params);
        setClickListener();
    }

    /**
     * Each dot jumps to the page of its own index (0–3). setCurrentItem then fires onPageSelected,
     * which moves the light dot and toggles the button.
     */
    private void setClickListener() {
        mOne_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIn_vp.setCurrentItem(0);
            }
        });
        mTwo_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIn_vp.setCurrentItem(1);
            }
        });
        mThree_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIn_vp.setCurrentItem(2);
            }
        });
        mFour_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIn_vp.setCurrentItem(3);
            }
        });
    }

    /**
     * The list order is the page order; its four entries make index 3 the last page that moveDots
     * checks.
     */
    private void initData() {
        mViewList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.we_indicator1, null);
        View view2 = inflater.inflate(R.layout.we_indicator2, null);
        View view3 = inflater.inflate(R.layout.we_indicator3, null);
        View view4 = inflater.inflate(R.layout.we_indicator4, null);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mViewList.add(view4);
    }

    /**
     * Shows the privacy dialog with two outcomes. Cancel ends the whole process. Submit stores
     * allowPrivate = false, so initView skips the dialog on later starts, and then hides it. Both
     * listeners are assigned before build() is called.
     */
    public void showDialog() {

        final PrivateDialog mPrivateDialog = PrivateDialog.newInstance(this);
        mPrivateDialog.mCancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(1);
            }
        };
        mPrivateDialog.mSubmitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = preferences.edit();
                // commit() writes synchronously, so the choice is stored before the dialog hides.
                editor.putBoolean("allowPrivate", false);
                editor.commit();
                mPrivateDialog.hide();
            }
        };

        mPrivateDialog.build();
    }

    private void initView() {
        mIn_vp = findViewById(R.id.in_viewpager);
        mIn_ll = findViewById(R.id.in_ll);
        mLight_dots = findViewById(R.id.iv_light_dots);
        mBtn_next = findViewById(R.id.bt_next);
        cb_checkbox = findViewById(R.id.cb_checkbox);
        rl_yinsi = findViewById(R.id.rl_yinsi);
        tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_no_problem = findViewById(R.id.tv_no_problem);
        tv_user = findViewById(R.id.tv_user);
        // Mode 0 is MODE_PRIVATE; the same file holds both firstStart and allowPrivate.
        preferences = this.getSharedPreferences("guideActivity", 0);
        //没有启动页面才进来
        boolean isFirstStart = preferences.getBoolean("firstStart", true);
        boolean showPrivateDialog = preferences.getBoolean("allowPrivate", true);
        // If firstStart is false, the activity forwards to StartActivity whatever allowPrivate
        // holds. If firstStart is true, the dialog shows only while allowPrivate is still true;
        // otherwise the guide opens without it.
        if (isFirstStart) {
            if (showPrivateDialog) {
                showDialog();
            }
        } else {
            Intent intent = new Intent(WelcomActivity.this, StartActivity.class);
            startActivity(intent);
            finish();
        }
        // The three links open their pages without finishing this activity, so Back returns to the
        // guide.
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 startActivity(new Intent(WelcomActivity.this, PrivateWebviewActivity.class));
            }
        });
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WelcomActivity.this, UserWebviewActivity.class));
            }
        });
        tv_no_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WelcomActivity.this, NoProblemWebviewActivity.class));
            }
        });
        mBtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the checkbox ticked, the click ends after a toast and nothing is stored.
                if (!cb_checkbox.isChecked()) {
                    ToastUtil.show("");
                    return;
                }
                // Asks Bugly's Beta module to check for an app upgrade, and only once the checkbox
                // is ticked.
                Beta.checkUpgrade(false, false);
                //启动页面才点击
                editor = preferences.edit();
                // Clearing firstStart makes initView forward straight to StartActivity on later
                // launches.
                editor.putBoolean("firstStart", false);
                editor.commit();

                // A null model or an empty id counts as logged out and opens RegistActivity; any
                // other id opens MainActivity. This is the same rule StartActivity.toLogion
                // applies.
                RegisterBean userModel = CommonUserHelper.getUserModel();
                String id = null;
                if (userModel != null) {
                    id = userModel.id;
                }
                if (TextUtils.isEmpty(id)) {
                    //用户未登录状态
                    Intent intent = new Intent(WelcomActivity.this, RegistActivity.class);
                    startActivity(intent);
                } else {
                    //用户登录状态
                    Intent intent = new Intent(WelcomActivity.this, MainActivity.class);
                    startActivity(intent);

                }
                // Finishing keeps Back from returning to the guide from either target.
                finish();
            }
        });
    }
}
