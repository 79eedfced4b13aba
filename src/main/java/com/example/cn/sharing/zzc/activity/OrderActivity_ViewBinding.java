/*
 * Connects OrderActivity's annotated fields to the views of its layout and sends clicks on the
 * back view and both tab views to its onViewClicked. unbind clears those fields and the click
 * listeners.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.welcome.view.EmptyLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind is detected and throws.
   */
  private OrderActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296638;

  private View view2131297081;

  private View view2131297174;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Views are found in the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    view2131296638 = view;
    // Debounced: a click delivered before the previous click's re-enable has run on the main
    // thread is ignored, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hire, "field 'tvHire' and method 'onViewClicked'");
    target.tvHire = Utils.castView(view, R.id.tv_hire, "field 'tvHire'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the loading layer take no clicks, so they are only looked up and type-checked.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBaseBack = null;
    target.tvHire = null;
    target.tvSale = null;
    target.rvList = null;
    target.emptyLayout = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
  }
}
