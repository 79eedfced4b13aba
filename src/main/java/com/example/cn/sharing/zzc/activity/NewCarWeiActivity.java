/*
 * Screen with a title bar and two tab labels that hosts a StopCarFragment for the search id it was
 * started with. The id is read from the extras first. View setup then sets the title and label
 * colours and adds the fragment to the fg_fragment container.
 */
package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.zzc.fragment.StopCarFragment;

public class NewCarWeiActivity extends CommonBaseActivity {
    @BindView(R.id.user_info_back)
    ImageView userInfoBack;
    @BindView(R.id.comm_title)
    TextView commTitle;
    @BindView(R.id.comm_title_ll)
    LinearLayout commTitleLl;
    @BindView(R.id.new_stop_car)
    TextView newStopCar;
    @BindView(R.id.new_comm_car)
    TextView newCommCar;
    /**
     * Read from the "searchId" extra. It is null when the extra is absent and is passed to the
     * fragment as it is.
     */
    private String searchId;

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        searchId = intent.getStringExtra("searchId");
    }

    @Override
    protected void commonInitView(View view) {
        commTitle.setText("停车场");
        // The two labels get different colours. Only the stop-car fragment is ever added by this
        // class.
        newStopCar.setTextColor(Color.parseColor("#6DB0FF"));
        newCommCar.setTextColor(Color.parseColor("#333333"));
        initFragmentData();

    }

    private void initFragmentData() {
        StopCarFragment stopCarFragment = new StopCarFragment();
        // The id is set before the transaction, so the fragment already holds it when it is
        // attached.
        stopCarFragment.setSearchId(searchId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fg_fragment, stopCarFragment);
        // This commits even after the activity's state has been saved, and in that case the added
        // fragment can be missing when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_new_car_wei;
    }
}
