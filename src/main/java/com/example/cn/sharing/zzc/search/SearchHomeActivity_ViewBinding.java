/*
 * Binds SearchHomeActivity's fields to views under a root view, forwards back-arrow taps to its
 * onClick, and releases everything in unbind. Besides the history views, it binds the divider and
 * the suggestion panel with its list. The activity uses the panel and list in onBackPressed and in
 * the text watcher.
 */
package com.example.cn.sharing.zzc.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  /**
   * Held only so unbind can remove the back-arrow listener.
   */
  private View view2131296608;

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_image, "field 'leftImage' and method 'onClick'");
    // castView checks the found view against ImageView and fails with the description if it is
    // another type.
    target.leftImage = Utils.castView(view, R.id.left_image, "field 'leftImage'", ImageView.class);
    view2131296608 = view;
    // Debounced, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBaseBack = Utils.findRequiredViewAsType(source, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.histotyRecycler = Utils.findRequiredViewAsType(source, R.id.history_search_recycler, "field 'histotyRecycler'", RecyclerView.class);
    // Bound as an ImageView here to match the field type in the activity. A layout using another
    // widget for this id would fail at bind time.
    target.historyEmptyTv = Utils.findRequiredViewAsType(source, R.id.history_empty_tv, "field 'historyEmptyTv'", ImageView.class);
    target.histotySearchLayout = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'histotySearchLayout'", LinearLayout.class);
    target.tvDividing = Utils.findRequiredViewAsType(source, R.id.tv_dividing, "field 'tvDividing'", TextView.class);
    target.rlSearchContain = Utils.findRequiredViewAsType(source, R.id.rl_search_contain, "field 'rlSearchContain'", RelativeLayout.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.llBaseBack = null;
    target.searchEdit = null;
    target.layoutTitle = null;
    target.histotyRecycler = null;
    target.historyEmptyTv = null;
    target.histotySearchLayout = null;
    target.tvDividing = null;
    target.rlSearchContain = null;
    // Fields are nulled so the activity stops pointing at its views after unbind.
    target.rvSearchList = null;

    // Removing the listener drops the inner class's reference to the activity.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
