/*
 * Connects RenzCartInfoActivity's annotated fields to the views in its layout. Each id is looked
 * up in a root view, cast to the field's type and assigned. The back icon and the submit button
 * also get click listeners that forward to target.onClick. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;

public class RenzCartInfoActivity_ViewBinding implements Unbinder {
  private RenzCartInfoActivity target;

  /**
   * Kept so unbind can detach the click listeners from these two views.
   */
  private View userInfoBackView;
  private View renzSureView;

  /**
   * Uses the window's decor view as the root, so the lookups succeed only after the activity's
   * layout has been set.
   */
  @UiThread
  public RenzCartInfoActivity_ViewBinding(RenzCartInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenzCartInfoActivity_ViewBinding(final RenzCartInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.user_info_back, "field 'userInfoBack' and method 'onClick'");
    target.userInfoBack = Utils.castView(view, R.id.user_info_back, "field 'userInfoBack'", ImageView.class);
    userInfoBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comm_title = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'comm_title'", TextView.class);
    target.cb_checkbox = Utils.findRequiredViewAsType(source, R.id.cb_checkbox, "field 'cb_checkbox'", CheckBox.class);
    target.rvCheWei = Utils.findRequiredViewAsType(source, R.id.rv_chewei, "field 'rvCheWei'", RecyclerView.class);
    target.rvChePai = Utils.findRequiredViewAsType(source, R.id.rv_chepai, "field 'rvChePai'", RecyclerView.class);
    target.cbCheweizhu = Utils.findRequiredViewAsType(source, R.id.cb_cheweizhu, "field 'cbCheweizhu'", CheckBox.class);
    target.llIsSelf = Utils.findRequiredViewAsType(source, R.id.ll_isSelf, "field 'llIsSelf'", LinearLayout.class);
    target.ll_chepai = Utils.findRequiredViewAsType(source, R.id.ll_chepai, "field 'll_chepai'", LinearLayout.class);
    target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsvRoot'", NestedScrollView.class);
    // v_empty is declared as a plain View, so no cast is needed.
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'renzSure' and method 'onClick'");
    target.renzSure = Utils.castView(view, R.id.btn_login, "field 'renzSure'", Button.class);
    renzSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenzCartInfoActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoBack = null;
    target.comm_title = null;
    target.cb_checkbox = null;
    target.rvCheWei = null;
    target.rvChePai = null;
    target.cbCheweizhu = null;
    target.llIsSelf = null;
    target.ll_chepai = null;
    target.nsvRoot = null;
    target.v_empty = null;
    target.ll_root = null;
    target.renzSure = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    userInfoBackView.setOnClickListener(null);
    userInfoBackView = null;
    renzSureView.setOnClickListener(null);
    renzSureView = null;
  }
}
