/*
 * Connects SearchResultMainActivity's view fields to the views in its layout and routes clicks on
 * the back area to onViewClicked, and unbind reverses this. The one-argument constructor searches
 * the activity's window decor view, while the two-argument one searches any given root. Each
 * lookup fails with an exception naming the field if the view is missing or has the wrong type.
 * unbind may run only once: it clears every field and the click listener so the activity no longer
 * holds the views.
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

public class SearchResultMainActivity_ViewBinding implements Unbinder {
  private SearchResultMainActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View llBaseBackView;

  @UiThread
  public SearchResultMainActivity_ViewBinding(SearchResultMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultMainActivity_ViewBinding(final SearchResultMainActivity target,
      View source) {
    this.target = target;

    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    llBaseBackView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it passed on, so a
    // quick double tap does not call finish twice.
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultMainActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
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

    // Removing the listener drops the reference to target that the anonymous listener captured.
    llBaseBackView.setOnClickListener(null);
    llBaseBackView = null;
  }
}
