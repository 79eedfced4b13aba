/*
 * Looks up PayEstateActivity's views by id and assigns them to its fields. Four of them get click
 * handlers that all pass the clicked view to onViewClicked. The one-argument constructor searches
 * from the window's decor view, so the activity's content must already be set. unbind clears every
 * assigned field and listener and works only once; a second call throws IllegalStateException.
 */
package com.example.cn.sharing.mineui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.welcome.view.EmptyLayout;

/**
 * Binds PayEstateActivity's views by id and routes its four clickable views to onViewClicked.
 * unbind reverses all of it.
 */
public class PayEstateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PayEstateActivity target;

  /**
   * The four clickable views are kept in these fields so unbind can remove their listeners after
   * the target's own fields are cleared.
   */
  private View viewGoOil;

  private View viewBaseBack;

  private View viewTitlePay;

  private View viewPrint;

  @UiThread
  public PayEstateActivity_ViewBinding(PayEstateActivity target) {
    // Every lookup below starts from the decor view, so the views must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayEstateActivity_ViewBinding(final PayEstateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted description
    // in the message, so a layout lacking any of these views fails during binding.
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // For clickable views, the lookup, the cast to the field type and the listener are separate
    // steps, so the untyped view can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_pay, "field 'tvTitlePay' and method 'onViewClicked'");
    target.tvTitlePay = Utils.castView(view, R.id.tv_title_pay, "field 'tvTitlePay'", TextView.class);
    viewTitlePay = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables. doClick
    // passes the clicked view so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom_pay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'll_bottom_pay'", LinearLayout.class);
    target.ll_bottom_father = Utils.findRequiredViewAsType(source, R.id.ll_bottom_father, "field 'll_bottom_father'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvEtName = Utils.findRequiredViewAsType(source, R.id.tv_et_name, "field 'tvEtName'", TextView.class);
    // The two divider fields are bound as plain View, with no cast.
    target.viewDividding = Utils.findRequiredView(source, R.id.view_dividding, "field 'viewDividding'");
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvEtNumber = Utils.findRequiredViewAsType(source, R.id.tv_et_number, "field 'tvEtNumber'", TextView.class);
    target.viewDividing2 = Utils.findRequiredView(source, R.id.view_dividing2, "field 'viewDividing2'");
    target.etRidgepole = Utils.findRequiredViewAsType(source, R.id.et_ridgepole, "field 'etRidgepole'", EditText.class);
    target.tvEtRidgepole = Utils.findRequiredViewAsType(source, R.id.tv_et_ridgepole, "field 'tvEtRidgepole'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTeamPrice = Utils.findRequiredViewAsType(source, R.id.tv_team_price, "field 'tvTeamPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_oil, "field 'btnGoOil' and method 'onViewClicked'");
    target.btnGoOil = Utils.castView(view, R.id.btn_go_oil, "field 'btnGoOil'", Button.class);
    viewGoOil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.tv_real_pay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tv_real_pay'", TextView.class);
    target.tv_pay_date = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tv_pay_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    viewBaseBack = view;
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
    PayEstateActivity target = this.target;
    // Stops a second unbind, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds these views.
    target.leftImage = null;
    target.rlTitle = null;
    target.tvTitlePay = null;
    target.ll_bottom_pay = null;
    target.ll_bottom_father = null;
    target.etName = null;
    target.tvEtName = null;
    target.viewDividding = null;
    target.etNumber = null;
    target.tvEtNumber = null;
    target.viewDividing2 = null;
    target.etRidgepole = null;
    target.tvEtRidgepole = null;
    target.rvList = null;
    target.tvTeamPrice = null;
    target.btnGoOil = null;
    target.empty_layout = null;
    target.tvName = null;
    target.btnPrint = null;
    target.rlPay = null;
    target.tv_real_pay = null;
    target.tv_pay_date = null;
    target.llBaseBack = null;

    // Listeners are removed through the kept views, because the target's fields for these views
    // were just nulled.
    viewTitlePay.setOnClickListener(null);
    viewTitlePay = null;
    viewGoOil.setOnClickListener(null);
    viewGoOil = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewBaseBack.setOnClickListener(null);
    viewBaseBack = null;
  }
}
