/*
 * Wires OwnerFragment's annotated fields to views in its inflated layout for Butter Knife. The
 * constructor looks up each view by id, throwing when one is missing or of the wrong type. It
 * routes clicks on the title, pay and print views to onViewClicked through debouncing listeners.
 * unbind undoes this by clearing the fragment's view fields and the three click listeners, and it
 * can succeed only once per binding.
 */
package com.example.cn.sharing.zzc.fragment;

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

public class OwnerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  private OwnerFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's own
   * fields are cleared.
   */
  private View viewTitlePay;

  private View viewGoOil;

  private View viewPrint;

  @UiThread
  public OwnerFragment_ViewBinding(final OwnerFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a plain View, cast into the field, then
    // given its listener and stored.
    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    target.llBaseBack = Utils.findRequiredViewAsType(source, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_pay, "field 'tvTitlePay' and method 'onViewClicked'");
    target.tvTitlePay = Utils.castView(view, R.id.tv_title_pay, "field 'tvTitlePay'", TextView.class);
    viewTitlePay = view;
    // The debouncing listener drops a click arriving before the previous one has been handled, so
    // a double tap does not start two screens or requests. All three clickable views share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Plain View fields need no cast, so only the required lookup runs.
    target.viewDividding = Utils.findRequiredView(source, R.id.view_dividding, "field 'viewDividding'");
    target.viewDividing2 = Utils.findRequiredView(source, R.id.view_dividing2, "field 'viewDividing2'");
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
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEtRidgepole = Utils.findRequiredViewAsType(source, R.id.tv_et_ridgepole, "field 'tvEtRidgepole'", TextView.class);
    target.etRidgepole = Utils.findRequiredViewAsType(source, R.id.et_ridgepole, "field 'etRidgepole'", EditText.class);
    target.tvEtNumber = Utils.findRequiredViewAsType(source, R.id.tv_et_number, "field 'tvEtNumber'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvEtName = Utils.findRequiredViewAsType(source, R.id.tv_et_name, "field 'tvEtName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ll_bottom_father = Utils.findRequiredViewAsType(source, R.id.ll_bottom_father, "field 'll_bottom_father'", LinearLayout.class);
    target.tv_real_pay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tv_real_pay'", TextView.class);
    target.tv_pay_date = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tv_pay_date'", TextView.class);
    target.ll_bottom_pay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'll_bottom_pay'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field on the fragment. A second call throws IllegalStateException because
   * the first call nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    OwnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.llBaseBack = null;
    target.tvTitlePay = null;
    target.rlTitle = null;
    target.viewDividding = null;
    target.viewDividing2 = null;
    target.tvTeamPrice = null;
    target.btnGoOil = null;
    target.rlPay = null;
    target.tvName = null;
    target.tvEtRidgepole = null;
    target.etRidgepole = null;
    target.tvEtNumber = null;
    target.etNumber = null;
    target.tvEtName = null;
    target.etName = null;
    target.rvList = null;
    target.ll_bottom_father = null;
    target.tv_real_pay = null;
    target.tv_pay_date = null;
    target.ll_bottom_pay = null;
    target.empty_layout = null;
    target.btnPrint = null;

    // Removing the listeners drops the views' references to the fragment before the stored views
    // are released.
    viewTitlePay.setOnClickListener(null);
    viewTitlePay = null;
    viewGoOil.setOnClickListener(null);
    viewGoOil = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
