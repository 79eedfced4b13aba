/*
 * Connects the views of a payment layout to fields of ZzcPayActivity and sends clicks on two of
 * them to its onClick. The constructor finds each view by resource id under a root view, casts it
 * to the field's type and assigns it. It also attaches debouncing click listeners to the back row
 * and the done button, and keeps those two views. unbind clears the activity fields, then detaches
 * the listeners through the kept views, and throws if it is called a second time.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commomWeight.MyListView;

public class ZzcPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private ZzcPayActivity target;

  /**
   * These views are kept because unbind nulls the activity's own fields before it removes
   * listeners, and would otherwise have no reference to them.
   */
  private View llBaseBackClick;
  private View zzcBtnDoneClick;

  @UiThread
  public ZzcPayActivity_ViewBinding(ZzcPayActivity target) {
    // The window's decor view is the search root, so the activity must already have its content
    // view set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzcPayActivity_ViewBinding(final ZzcPayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    // One lookup serves both the field and the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onClick'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    llBaseBackClick = view;
    // The debouncing listener drops a rapid repeat tap. Both listeners call the same onClick,
    // which must tell the back row and the done button apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzcPayMoney = Utils.findRequiredViewAsType(source, R.id.zzc_pay_money, "field 'zzcPayMoney'", TextView.class);
    target.zzcByStopcar = Utils.findRequiredViewAsType(source, R.id.zzc_by_stopcar, "field 'zzcByStopcar'", TextView.class);
    target.payList = Utils.findRequiredViewAsType(source, R.id.pay_list, "field 'payList'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.zzc_btn_done, "field 'zzcBtnDone' and method 'onClick'");
    target.zzcBtnDone = Utils.castView(view, R.id.zzc_btn_done, "field 'zzcBtnDone'", Button.class);
    zzcBtnDoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.zzc_by_stopcar_info = Utils.findRequiredViewAsType(source, R.id.zzc_by_stopcar_info, "field 'zzc_by_stopcar_info'", TextView.class);
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzcPayActivity target = this.target;
    // Clearing this.target first means a repeated unbind hits this check instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.llBaseBack = null;
    target.zzcPayMoney = null;
    target.zzcByStopcar = null;
    target.payList = null;
    target.zzcBtnDone = null;
    target.chronometer = null;
    target.zzc_by_stopcar_info = null;
    target.tv_pay_tip = null;

    // Listeners are removed through the kept views because the activity fields were nulled above.
    llBaseBackClick.setOnClickListener(null);
    llBaseBackClick = null;
    zzcBtnDoneClick.setOnClickListener(null);
    zzcBtnDoneClick = null;
  }
}
