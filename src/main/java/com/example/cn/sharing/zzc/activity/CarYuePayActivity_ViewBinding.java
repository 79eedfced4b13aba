/*
 * Connects CarYuePayActivity's @BindView fields to its layout with ButterKnife and sends clicks on
 * its three @OnClick ids to onClick. The constructor finds each id in the given root view, casts
 * it and stores it in the activity field. The three clickable views are also kept here, so unbind
 * can clear the fields and remove the click listeners.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyGridView;
import com.example.cn.sharing.commomWeight.MyListView;

public class CarYuePayActivity_ViewBinding implements Unbinder {
    private CarYuePayActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these three views.
     */
    private View view2131297256;
    private View view2131296363;
    private View view2131296340;

    @UiThread
    public CarYuePayActivity_ViewBinding(CarYuePayActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set; otherwise findRequiredView fails with an exception that names the field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarYuePayActivity_ViewBinding(final CarYuePayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.user_info_back, "field 'userInfoBack' and method 'onClick'");
        target.userInfoBack = Utils.castView(view, R.id.user_info_back, "field 'userInfoBack'", ImageView.class);
        view2131297256 = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap on btn_login calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", TextView.class);
        target.commTitleLl = Utils.findRequiredViewAsType(source, R.id.comm_title_ll, "field 'commTitleLl'", LinearLayout.class);
        target.carYuePayname = Utils.findRequiredViewAsType(source, R.id.car_yue_payname, "field 'carYuePayname'", TextView.class);
        target.carYuePaygird = Utils.findRequiredViewAsType(source, R.id.car_yue_paygird, "field 'carYuePaygird'", MyGridView.class);
        target.carYuePayinfo = Utils.findRequiredViewAsType(source, R.id.car_yue_payinfo, "field 'carYuePayinfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.car_yue_payinfo_rl, "field 'carYuePayinfoRl' and method 'onClick'");
        target.carYuePayinfoRl = Utils.castView(view, R.id.car_yue_payinfo_rl, "field 'carYuePayinfoRl'", RelativeLayout.class);
        view2131296363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.carYuePayway = Utils.findRequiredViewAsType(source, R.id.car_yue_payway, "field 'carYuePayway'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarYuePayActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoBack = null;
        target.commTitle = null;
        target.commTitleLl = null;
        target.carYuePayname = null;
        target.carYuePaygird = null;
        target.carYuePayinfo = null;
        target.carYuePayinfoRl = null;
        target.carYuePayway = null;
        target.btnLogin = null;
        target.tv_tip = null;
        target.rv_list = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the anonymous click handlers.
        view2131297256.setOnClickListener(null);
        view2131297256 = null;
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
