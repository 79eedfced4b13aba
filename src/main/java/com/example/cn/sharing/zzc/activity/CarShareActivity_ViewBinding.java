/*
 * Looks up each of CarShareActivity's views by id and stores it in the activity's fields, then
 * wires the back bar to the activity's onViewClicked(). A binding is built once per activity and
 * unbind() undoes it once; it clears every field it set and removes the click listener. A second
 * unbind() throws.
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
import com.example.cn.sharing.welcome.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CarShareActivity's views by id. Only the back bar gets a click listener, and it calls the
 * no-argument onViewClicked().
 */
public class CarShareActivity_ViewBinding implements Unbinder {
  private CarShareActivity target;

  private View llBaseBackView;

  @UiThread
  public CarShareActivity_ViewBinding(CarShareActivity target) {
    // The one-argument form searches from the window's decor view, so it only finds views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShareActivity_ViewBinding(final CarShareActivity target, View source) {
    this.target = target;

    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    // findRequiredView throws when the id is absent, and the quoted description is what that error
    // names.
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    // Kept so unbind() can detach the listener later.
    llBaseBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back triggers
    // onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewDividing = Utils.findRequiredView(source, R.id.view_dividing, "field 'viewDividing'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShareActivity target = this.target;
    // A null target marks the binding as already cleared, so unbind() runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.llBaseBack = null;
    target.rlTitle = null;
    target.viewDividing = null;
    target.rvList = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
    target.tvTitle = null;

    // Removing the listener drops its captured reference to the activity.
    llBaseBackView.setOnClickListener(null);
    llBaseBackView = null;
  }
}
