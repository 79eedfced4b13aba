/*
 * Connects LongLeaseActivity's annotated view fields and its back-click handler to the views in
 * its layout, and undoes this on unbind. The constructor looks up each view by id in the source
 * tree and fails at once if a view is missing or has the wrong type. unbind clears the fields and
 * the listener and may run only once per binding.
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

public class LongLeaseActivity_ViewBinding implements Unbinder {
    private LongLeaseActivity target;

    private View llBaseBackView;

    @UiThread
    public LongLeaseActivity_ViewBinding(LongLeaseActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LongLeaseActivity_ViewBinding(final LongLeaseActivity target, View source) {
        this.target = target;

        View view;
        target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
        // The back view is stored in the activity field and also kept here, so that unbind can
        // remove its click listener.
        view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
        target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
        llBaseBackView = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // calls onViewClicked and finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.viewDividing = Utils.findRequiredView(source, R.id.view_dividing, "field 'viewDividing'");
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LongLeaseActivity target = this.target;
        // A second unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftImage = null;
        target.llBaseBack = null;
        target.rlTitle = null;
        target.viewDividing = null;
        target.rvList = null;
        target.emptyLayout = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // this binding.
        llBaseBackView.setOnClickListener(null);
        llBaseBackView = null;
    }
}
