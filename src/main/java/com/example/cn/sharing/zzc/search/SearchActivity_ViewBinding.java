/*
 * Connects SearchActivity's view fields and its back-arrow click to the views of its window, and
 * later releases them. The constructor looks up each required id under the source view and writes
 * the result straight into the activity's fields. unbind clears those fields again.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the click listener from the back arrow.
   */
  private View view2131296608;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks this id. The description names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.left_image, "field 'leftImage' and method 'onClick'");
    target.leftImage = Utils.castView(view, R.id.left_image, "field 'leftImage'", ImageView.class);
    view2131296608 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before forwarding
    // to onClick.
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
    target.historyEmptyTv = Utils.findRequiredViewAsType(source, R.id.history_empty_tv, "field 'historyEmptyTv'", TextView.class);
    target.histotySearchLayout = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'histotySearchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.llBaseBack = null;
    target.searchEdit = null;
    target.layoutTitle = null;
    target.histotyRecycler = null;
    target.historyEmptyTv = null;
    target.histotySearchLayout = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
