/*
 * Splash screen for later launches: two seconds after commonFunction runs, it opens RegistActivity
 * when no user id is stored, otherwise MainActivity, and it finishes itself either way.
 */
package com.example.cn.sharing.welcome.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.example.cn.sharing.zzc.MainActivity;

public class StartActivity extends CommonBaseActivity {
    /**
     * Created during construction on the main thread, so the delayed task also runs on that
     * thread's looper.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_start_layout;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
    }

    @Override
    protected void commonInitView(View view) {
    }

    @Override
    protected void commonFunction() {
        // Leaving within the 2 seconds drops the delayed task (onDestroy).
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toLogion();
            }
        }, 2000);
    }

    @Override
    protected void commonDelayFunction() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A null model or an empty id, such as one blanked by RegistActivity.clearUser, counts as
     * logged out.
     */
    private void toLogion() {
        RegisterBean userModel = CommonUserHelper.getUserModel();
        String id = null;
        if (userModel != null) {
            id = userModel.id;
        }
        if (TextUtils.isEmpty(id)) {
            //用户未登录状态
            Intent intent = new Intent(StartActivity.this, RegistActivity.class);
            startActivity(intent);
            finish();
        } else {
            //用户登录状态
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }


    }

}
