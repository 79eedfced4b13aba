/*
 * Connects CarYueZuListActivity's annotated fields and its back-button handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id
 * and assigns it to the activity's field; the back button also gets a debouncing click listener
 * that forwards to onClick. unbind clears the fields and the listener and may run only once.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;

public class CarYueZuListActivity_ViewBinding implements Unbinder {
  private CarYueZuListActivity target;

  private View userInfoBackView;

  @UiThread
  public CarYueZuListActivity_ViewBinding(CarYueZuListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarYueZuListActivity_ViewBinding(final CarYueZuListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not in the layout or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.user_info_back, "field 'userInfoBack' and method 'onClick'");
    target.userInfoBack = Utils.castView(view, R.id.user_info_back, "field 'userInfoBack'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    userInfoBackView = view;
    // The debouncing listener drops rapid repeat taps, so one press cannot finish the activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", TextView.class);
    target.commTitleLl = Utils.findRequiredViewAsType(source, R.id.comm_title_ll, "field 'commTitleLl'", LinearLayout.class);
    target.yuezList = Utils.findRequiredViewAsType(source, R.id.yuez_list, "field 'yuezList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarYueZuListActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoBack = null;
    target.commTitle = null;
    target.commTitleLl = null;
    target.yuezList = null;

    userInfoBackView.setOnClickListener(null);
    userInfoBackView = null;
  }
}
