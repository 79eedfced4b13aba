/*
 * Connects PersonalInfoActivity to the views of its form. Each view is found by resource id under
 * a root view, cast to the type of the activity field that receives it, and stored there. Ten of
 * them also get a listener that passes clicks to the activity's one onClick, and the binding keeps
 * its own reference to each. unbind clears all of it once, fields first and listeners second, and
 * refuses a second call.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.example.cn.sharing.zzc.util.SlideButton;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind nulls it before anything else, which marks the binding as
   * spent.
   */
  private PersonalInfoActivity target;

  /**
   * Separate references to the ten clickable views, needed because unbind has already nulled the
   * matching activity fields by the time it detaches their listeners.
   */
  private View userInfoBackClickView;
  private View xqRlClickView;
  private View carInfoClickView;
  private View sTimeClickView;
  private View eTimeClickView;
  private View zlRl2ClickView;
  private View zlWeekClickView;
  private View subClickView;
  private View rlTypeClickView;
  private View rlValidateClickView;

  /**
   * Binds against the decor view, the root of the whole window, so the activity's layout must be
   * set first or the first required lookup throws.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and the first missing id or wrong view class throws
   * IllegalStateException naming the field from the description string; everything bound before
   * that point stays assigned.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_info_back, "field 'userInfoBack' and method 'onClick'");
    target.userInfoBack = Utils.castView(view, R.id.user_info_back, "field 'userInfoBack'", ImageView.class);
    userInfoBackClickView = view;
    // Clicks are debounced: a click arriving before the listener's posted re-enable has run on the
    // main thread is ignored. All ten listeners call the same onClick with the clicked view, so
    // handling depends on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_xq_rl, "field 'userinfoXqRl' and method 'onClick'");
    target.userinfoXqRl = Utils.castView(view, R.id.userinfo_xq_rl, "field 'userinfoXqRl'", RelativeLayout.class);
    xqRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userinfoXqAddr = Utils.findRequiredViewAsType(source, R.id.userinfo_xq_addr, "field 'userinfoXqAddr'", TextView.class);
    target.userinfoCarTxt = Utils.findRequiredViewAsType(source, R.id.userinfo_car_txt, "field 'userinfoCarTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_car_info, "field 'userinfoCarInfo' and method 'onClick'");
    target.userinfoCarInfo = Utils.castView(view, R.id.userinfo_car_info, "field 'userinfoCarInfo'", TextView.class);
    carInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_zl_stime, "field 'mSTime' and method 'onClick'");
    target.mSTime = Utils.castView(view, R.id.userinfo_zl_stime, "field 'mSTime'", TextView.class);
    sTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_zl_etime, "field 'mETime' and method 'onClick'");
    target.mETime = Utils.castView(view, R.id.userinfo_zl_etime, "field 'mETime'", TextView.class);
    eTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ZlPrice = Utils.findRequiredViewAsType(source, R.id.userinfo_zl_price, "field 'ZlPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userinfo_zl_rl2, "field 'userinfoZlRl2' and method 'onClick'");
    target.userinfoZlRl2 = Utils.castView(view, R.id.userinfo_zl_rl2, "field 'userinfoZlRl2'", RelativeLayout.class);
    zlRl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // SlideButton is the app's own widget from its util package; the layout must put that class or
    // a subclass at userinfo_zl_open, or the cast fails.
    target.userinfoZlOpen = Utils.findRequiredViewAsType(source, R.id.userinfo_zl_open, "field 'userinfoZlOpen'", SlideButton.class);
    view = Utils.findRequiredView(source, R.id.userinfo_zl_week, "field 'zl_week' and method 'onClick'");
    target.zl_week = Utils.castView(view, R.id.userinfo_zl_week, "field 'zl_week'", TextView.class);
    zlWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id is btn_login while the field is userinfo_sub; the lookup depends only on the id, so
    // the layout must keep a Button with that id.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'userinfo_sub' and method 'onClick'");
    target.userinfo_sub = Utils.castView(view, R.id.btn_login, "field 'userinfo_sub'", Button.class);
    subClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.xq_housing = Utils.findRequiredViewAsType(source, R.id.userinfo_xq_housing, "field 'xq_housing'", TextView.class);
    target.tvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_type_value, "field 'tvTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvValidateTime = Utils.findRequiredViewAsType(source, R.id.tv_validate_time, "field 'tvValidateTime'", TextView.class);
    target.tvValidateTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_validate_time_value, "field 'tvValidateTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_validate, "field 'rlValidate' and method 'onClick'");
    target.rlValidate = Utils.castView(view, R.id.rl_validate, "field 'rlValidate'", RelativeLayout.class);
    rlValidateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.userinfo_zl_price2 = Utils.findRequiredViewAsType(source, R.id.userinfo_zl_price2, "field 'userinfo_zl_price2'", EditText.class);
    // Last lookup; after a normal return, every field that unbind clears is non-null.
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind ends here with an IllegalStateException, since the first call nulled the
    // field before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be collected independently of the activity object;
    // reads after unbind see null.
    target.userInfoBack = null;
    target.userinfoXqRl = null;
    target.userinfoXqAddr = null;
    target.userinfoCarTxt = null;
    target.userinfoCarInfo = null;
    target.mSTime = null;
    target.mETime = null;
    target.ZlPrice = null;
    target.userinfoZlRl2 = null;
    target.userinfoZlOpen = null;
    target.zl_week = null;
    target.userinfo_sub = null;
    target.xq_housing = null;
    target.tvTypeValue = null;
    target.rlType = null;
    target.tvValidateTime = null;
    target.tvValidateTimeValue = null;
    target.rlValidate = null;
    target.llCar = null;
    target.llShare = null;
    target.userinfo_zl_price2 = null;
    target.commTitle = null;

    // Each listener holds the activity through target, so removing it before dropping the view
    // reference cuts the link from that view back to the activity.
    userInfoBackClickView.setOnClickListener(null);
    userInfoBackClickView = null;
    xqRlClickView.setOnClickListener(null);
    xqRlClickView = null;
    carInfoClickView.setOnClickListener(null);
    carInfoClickView = null;
    sTimeClickView.setOnClickListener(null);
    sTimeClickView = null;
    eTimeClickView.setOnClickListener(null);
    eTimeClickView = null;
    zlRl2ClickView.setOnClickListener(null);
    zlRl2ClickView = null;
    zlWeekClickView.setOnClickListener(null);
    zlWeekClickView = null;
    subClickView.setOnClickListener(null);
    subClickView = null;
    rlTypeClickView.setOnClickListener(null);
    rlTypeClickView = null;
    rlValidateClickView.setOnClickListener(null);
    rlValidateClickView = null;
  }
}
