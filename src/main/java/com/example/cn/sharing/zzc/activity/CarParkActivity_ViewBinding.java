/*
 * Each CarParkActivity field is filled with the view carrying its id, and five of those views are
 * made clickable. Lookups throw at construction if an id is absent or the view has another type,
 * and the error text names the field. Each clickable view is also kept in its own numbered field
 * and gets a DebouncingOnClickListener that calls target.onViewClicked with the clicked view.
 * unbind can run only once: it clears target, the activity's view fields and then the kept views'
 * listeners.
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

/**
 * Binds CarParkActivity's views by id and sends clicks on the five views of its @OnClick list
 * (whose raw ids are pinned in public.xml) to onViewClicked. unbind() undoes both.
 */
public class CarParkActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind detects this.
   */
  private CarParkActivity target;

  /**
   * Keeps a clickable view so unbind can remove its listener. The four fields below do the same
   * for the other clickable views.
   */
  private View view2131296295;

  private View view2131296570;

  private View view2131296593;

  private View view2131296634;

  private View view2131296663;

  @UiThread
  public CarParkActivity_ViewBinding(CarParkActivity target) {
    // Views are searched from the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarParkActivity_ViewBinding(final CarParkActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into its field, remembered in
    // a numbered field and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvParkPrice = Utils.findRequiredViewAsType(source, R.id.tv_park_price, "field 'tvParkPrice'", TextView.class);
    // findRequiredView throws when the id is absent. The text argument only serves that error
    // message, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.add_info_back, "field 'addInfoBack' and method 'onViewClicked'");
    target.addInfoBack = Utils.castView(view, R.id.add_info_back, "field 'addInfoBack'", ImageView.class);
    view2131296295 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here up to the next clickable one are only looked up and cast; they get no
    // listener.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.rvDarkLight = Utils.findRequiredViewAsType(source, R.id.rv_dark_light, "field 'rvDarkLight'", RecyclerView.class);
    target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.rvNight = Utils.findRequiredViewAsType(source, R.id.rv_night, "field 'rvNight'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good, "field 'ivGood' and method 'onViewClicked'");
    target.ivGood = Utils.castView(view, R.id.iv_good, "field 'ivGood'", ImageView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.rvTransfer = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rvTransfer'", RecyclerView.class);
    target.llTransPark = Utils.findRequiredViewAsType(source, R.id.ll_trans_park, "field 'llTransPark'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
    target.llSharePark = Utils.findRequiredViewAsType(source, R.id.ll_share_park, "field 'llSharePark'", LinearLayout.class);
    target.llMonthDay = Utils.findRequiredViewAsType(source, R.id.ll_month_day, "field 'llMonthDay'", LinearLayout.class);
    target.llDayDay = Utils.findRequiredViewAsType(source, R.id.ll_day_day, "field 'llDayDay'", LinearLayout.class);
    target.llNightDay = Utils.findRequiredViewAsType(source, R.id.ll_night_day, "field 'llNightDay'", LinearLayout.class);
    target.tv_helper = Utils.findRequiredViewAsType(source, R.id.tv_helper, "field 'tv_helper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_helper, "field 'll_helper' and method 'onViewClicked'");
    target.ll_helper = Utils.castView(view, R.id.ll_helper, "field 'll_helper'", LinearLayout.class);
    view2131296663 = view;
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
    CarParkActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity stops referring to its views.
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvParkPrice = null;
    target.addInfoBack = null;
    target.ivImage = null;
    target.tvTitle1 = null;
    target.rvDarkLight = null;
    target.rvMonth = null;
    target.rvDay = null;
    target.rvNight = null;
    target.tvLocation = null;
    target.llAddress = null;
    target.ivGood = null;
    target.ivShare = null;
    target.tvTitle2 = null;
    target.rvTransfer = null;
    target.llTransPark = null;
    target.layoutTitle = null;
    target.rvShare = null;
    target.llSharePark = null;
    target.llMonthDay = null;
    target.llDayDay = null;
    target.llNightDay = null;
    target.tv_helper = null;
    target.ll_helper = null;

    // Each listener captures target. Removing the listeners before dropping the references keeps
    // the views from holding the activity.
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
