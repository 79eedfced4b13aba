/*
 * Binds the views of the assemble-success screen into fields of AssembleSuccessActivity and sends
 * clicks on three of them to the activity's onViewClicked(View). The two-argument constructor
 * finds each view by id under a root view. It casts the view to the field's declared type and
 * stores it on the target. The three clickable views are also kept in this object's own fields.
 * unbind() reverses this: it nulls every target field, detaches the three click listeners and
 * makes the binding unusable, so it must follow construction and run at most once.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;
import com.example.cn.sharing.welcome.view.NounProgressBar;

public class AssembleSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by the first unbind(), which is how a
   * second call is detected.
   */
  private AssembleSuccessActivity target;

  /**
   * The clickable views are held here as well as on the target, so unbind() can still remove their
   * listeners after the target's fields are cleared.
   */
  private View llBaseBackClickView;
  private View llBtnGoOilClickView;
  private View btnInvationClickView;

  @UiThread
  public AssembleSuccessActivity_ViewBinding(AssembleSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssembleSuccessActivity_ViewBinding(final AssembleSuccessActivity target, View source) {
    this.target = target;

    // Each findRequired* call throws an IllegalStateException naming the quoted field if the id is
    // absent under source, and the typed lookups throw if the view has another class, so the
    // layout must contain all these ids with matching types.
    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    // ll_base_back is both stored on the target and given a listener, so it is looked up once and
    // the same View is reused for both.
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onViewClicked'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    llBaseBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread resets its
    // shared flag, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one handler can tell the three click sources
        // apart.
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view class at view_dividing is accepted.
    target.viewDividing = Utils.findRequiredView(source, R.id.view_dividing, "field 'viewDividing'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.llFather = Utils.findRequiredViewAsType(source, R.id.ll_father, "field 'llFather'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfoUse = Utils.findRequiredViewAsType(source, R.id.tv_info_use, "field 'tvInfoUse'", TextView.class);
    target.tvPersonHave = Utils.findRequiredViewAsType(source, R.id.tv_person_have, "field 'tvPersonHave'", TextView.class);
    target.tvPersonPrice = Utils.findRequiredViewAsType(source, R.id.tv_person_price, "field 'tvPersonPrice'", TextView.class);
    target.btnGoOil = Utils.findRequiredViewAsType(source, R.id.btn_go_oil, "field 'btnGoOil'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvYouhuiPrice = Utils.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'", TextView.class);
    target.tvBtnGoOil = Utils.findRequiredViewAsType(source, R.id.tv_btn_go_oil, "field 'tvBtnGoOil'", TextView.class);
    // The second click source is the ll_btn_go_oil container, not the btnGoOil Button bound above;
    // taps on the Button itself do not reach this listener.
    view = Utils.findRequiredView(source, R.id.ll_btn_go_oil, "field 'llBtnGoOil' and method 'onViewClicked'");
    target.llBtnGoOil = Utils.castView(view, R.id.ll_btn_go_oil, "field 'llBtnGoOil'", LinearLayout.class);
    llBtnGoOilClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bottom, "field 'llBottomBottom'", LinearLayout.class);
    target.tvMiddlePerson = Utils.findRequiredViewAsType(source, R.id.tv_middle_person, "field 'tvMiddlePerson'", TextView.class);
    target.tv_middle_haicha = Utils.findRequiredViewAsType(source, R.id.tv_middle_haicha, "field 'tv_middle_haicha'", TextView.class);
    target.tvMiddleYouhui = Utils.findRequiredViewAsType(source, R.id.tv_middle_youhui, "field 'tvMiddleYouhui'", TextView.class);
    target.tvMiddleYouhuiTip = Utils.findRequiredViewAsType(source, R.id.tv_middle_youhui_tip, "field 'tvMiddleYouhuiTip'", TextView.class);
    // NounProgressBar is the app's own view class; the cast throws if the layout puts a different
    // class at noun_progress.
    target.nounProgress = Utils.findRequiredViewAsType(source, R.id.noun_progress, "field 'nounProgress'", NounProgressBar.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The third click source; here the Button itself carries the listener.
    view = Utils.findRequiredView(source, R.id.btn_invation, "field 'btnInvation' and method 'onViewClicked'");
    target.btnInvation = Utils.castView(view, R.id.btn_invation, "field 'btnInvation'", Button.class);
    btnInvationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_rect_one = Utils.findRequiredViewAsType(source, R.id.tv_rect_one, "field 'tv_rect_one'", TextView.class);
    target.tv_rect_two = Utils.findRequiredViewAsType(source, R.id.tv_rect_two, "field 'tv_rect_two'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
    target.tv_rect_three = Utils.findRequiredViewAsType(source, R.id.tv_rect_three, "field 'tv_rect_three'", TextView.class);
    target.tv_count_tip = Utils.findRequiredViewAsType(source, R.id.tv_count_tip, "field 'tv_count_tip'", TextView.class);
    // If any earlier lookup threw, the target keeps only the fields assigned before that point.
    target.view_dividing_top = Utils.findRequiredView(source, R.id.view_dividing_top, "field 'view_dividing_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssembleSuccessActivity target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated call always hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree.
    target.leftImage = null;
    target.llBaseBack = null;
    target.rlTitle = null;
    target.viewDividing = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvPerson = null;
    target.llFather = null;
    target.tvInfo = null;
    target.tvPrice = null;
    target.tvInfoUse = null;
    target.tvPersonHave = null;
    target.tvPersonPrice = null;
    target.btnGoOil = null;
    target.llBottom = null;
    target.tvStatus = null;
    target.tvYouhuiPrice = null;
    target.tvBtnGoOil = null;
    target.llBtnGoOil = null;
    target.llBottomBottom = null;
    target.tvMiddlePerson = null;
    target.tv_middle_haicha = null;
    target.tvMiddleYouhui = null;
    target.tvMiddleYouhuiTip = null;
    target.nounProgress = null;
    target.llCountDown = null;
    target.rvList = null;
    target.btnInvation = null;
    target.tv_rect_one = null;
    target.tv_rect_two = null;
    target.tv_hour = null;
    target.tv_min = null;
    target.tv_sec = null;
    target.tv_rect_three = null;
    target.tv_count_tip = null;
    target.view_dividing_top = null;

    // The listeners capture target, so removing them keeps the views from holding the activity and
    // stops clicks reaching it after unbinding.
    llBaseBackClickView.setOnClickListener(null);
    llBaseBackClickView = null;
    llBtnGoOilClickView.setOnClickListener(null);
    llBtnGoOilClickView = null;
    btnInvationClickView.setOnClickListener(null);
    btnInvationClickView = null;
  }
}
