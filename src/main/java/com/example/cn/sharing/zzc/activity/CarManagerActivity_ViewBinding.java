/*
 * Wires the car manager screen's views into the activity's fields by resource id. Clicks on the
 * back row and on the login button both go to the activity's onViewClicked, which receives the
 * clicked view. The constructor does every lookup and fails at once if a required view is missing
 * or has the wrong type. unbind undoes this exactly once, nulling the fields and detaching both
 * listeners.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.welcome.view.EmptyLayout;

public class CarManagerActivity_ViewBinding implements Unbinder {
  private CarManagerActivity target;

  /**
   * Kept only so unbind can remove the back row's click listener after the activity's own field
   * has been cleared.
   */
  private View llBaseBackView;

  private View btnLoginView;

  @UiThread
  public CarManagerActivity_ViewBinding(CarManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
    this.target = target;

    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    llBaseBackView = view;
    // The debouncing listener drops rapid repeat taps, so one press reaches onViewClicked once;
    // the clicked view is passed through as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewDividing = Utils.findRequiredView(source, R.id.view_dividing, "field 'viewDividing'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // Same handler as the back row; the login button's view is what arrives as the argument here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field first, so a second call finds null and
    // throws instead of clearing twice.
    CarManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.llBaseBack = null;
    target.rlTitle = null;
    target.viewDividing = null;
    target.rvList = null;
    target.emptyLayout = null;
    target.btn_login = null;

    // Detaching the listeners lets the views drop their references to the activity after
    // unbinding.
    llBaseBackView.setOnClickListener(null);
    llBaseBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
