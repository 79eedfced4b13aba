/*
 * Connects MainActivity's annotated fields and its click handler to views in a layout, and later
 * disconnects them. The constructor looks up each required view by id and stores it into the
 * activity. It also attaches a debounced listener that forwards clicks on rl_1, rl_2 and rl_4 to
 * onViewClicked. unbind reverses both steps and may run only once per instance.
 */
package com.example.cn.sharing.zzc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.welcome.view.EmptyLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private MainActivity target;

  /**
   * Click views are kept here so unbind can remove their listeners; rl_4 has no matching activity
   * field, so this is its only reference.
   */
  private View rl1ClickView;
  private View rl2ClickView;
  private View rl4ClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the activity's whole window, so every id must already be present in the
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    target.llBottomTab = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'llBottomTab'", LinearLayout.class);
    // findRequiredView throws, naming the field and method, when the id is absent, so a layout
    // missing any of these ids stops binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1ClickView = view;
    // The debouncing listener can ignore a rapid repeat click, so a fast double tap normally runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'ivImage1'", ImageView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image_2, "field 'ivImage2'", ImageView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image_4, "field 'ivImage4'", ImageView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'tvText4'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // Only the listener is bound for rl_4; the activity never receives a reference to this view.
    view = Utils.findRequiredView(source, R.id.rl_4, "method 'onViewClicked'");
    rl4ClickView = view;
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
    MainActivity target = this.target;
    // A second unbind throws instead of reaching the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFragment = null;
    target.llBottomTab = null;
    target.rl1 = null;
    target.rl2 = null;
    target.ivImage1 = null;
    target.tvText1 = null;
    target.ivImage2 = null;
    target.tvText2 = null;
    target.ivImage4 = null;
    target.tvText4 = null;
    target.emptyLayout = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl4ClickView.setOnClickListener(null);
    rl4ClickView = null;
  }
}
