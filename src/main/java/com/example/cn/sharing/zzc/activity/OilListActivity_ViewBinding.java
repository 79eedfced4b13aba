/*
 * Connects OilListActivity's annotated fields to the views of its layout and sends clicks on the
 * back, search and clear views to its onViewClicked. The constructors look up and type-check each
 * view; unbind clears those fields and removes the click listeners.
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

public class OilListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OilListActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131296638;

  private View view2131296887;

  private View view2131296868;

  @UiThread
  public OilListActivity_ViewBinding(OilListActivity target) {
    // Without an explicit source, views are found in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilListActivity_ViewBinding(final OilListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    view2131296638 = view;
    // DebouncingOnClickListener ignores a click delivered before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, title, search text and loading layer take no clicks, so they are only looked up
    // and cast.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSearchShow = Utils.findRequiredViewAsType(source, R.id.tv_search_show, "field 'tvSearchShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rl_clear' and method 'onViewClicked'");
    target.rl_clear = Utils.castView(view, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilListActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.llBaseBack = null;
    target.rlSearch = null;
    target.rvList = null;
    target.tvTitle = null;
    target.tvSearchShow = null;
    target.rl_clear = null;
    target.empty_layout = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous classes.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
