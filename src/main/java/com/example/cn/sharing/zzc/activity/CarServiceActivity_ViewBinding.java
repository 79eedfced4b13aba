/*
 * Connects the car-service screen's layout to that activity's fields. The constructor looks up
 * each required view by id, stores it on the target, and gives the back and more views debounced
 * click listeners that both call the target's onViewClicked. unbind reverses this by nulling every
 * field and detaching both listeners, and it may run only once per binding.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.welcome.view.EmptyLayout;

public class CarServiceActivity_ViewBinding implements Unbinder {
    private CarServiceActivity target;

    private View llBaseBackView;
    private View llMoreView;

    @UiThread
    public CarServiceActivity_ViewBinding(CarServiceActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarServiceActivity_ViewBinding(final CarServiceActivity target, View source) {
        this.target = target;

        target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
        // Fetched as a plain View first, so the same reference can be cast into the field and also
        // kept for removing its listener in unbind.
        View backView = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
        target.llBaseBack = Utils.castView(backView, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
        llBaseBackView = backView;
        // DebouncingOnClickListener lets one click through and ignores further clicks until it
        // re-enables itself on the main thread.
        llBaseBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        View moreView = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(moreView, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        llMoreView = moreView;
        llMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvListType = Utils.findRequiredViewAsType(source, R.id.rv_list_type, "field 'rvListType'", RecyclerView.class);
        target.rlMyAssemble = Utils.findRequiredViewAsType(source, R.id.rl_my_assemble, "field 'rlMyAssemble'", RelativeLayout.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CarServiceActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.leftImage = null;
        target.llBaseBack = null;
        target.rvList = null;
        target.llMore = null;
        target.rvListType = null;
        target.rlMyAssemble = null;
        target.empty_layout = null;

        // Listeners are detached through the kept View references because the target's fields have
        // just been set to null.
        llBaseBackView.setOnClickListener(null);
        llBaseBackView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
    }
}
