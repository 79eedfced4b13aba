/*
 * Connects YueListActivity's annotated fields to views under a root view and sends clicks on the
 * back, add and order views to its onClick. Each lookup is a required one, which throws if the id
 * is absent or the view has the wrong type. The three clickable views are kept so unbind can
 * detach their listeners after nulling every bound field, and a second unbind throws.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.example.cn.sharing.commomWeight.MyListView;

public class YueListActivity_ViewBinding implements Unbinder {
  private YueListActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131296796;

  private View view2131296795;

  private View view2131296340;

  @UiThread
  public YueListActivity_ViewBinding(YueListActivity target) {
    // Uses the window's decor view as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueListActivity_ViewBinding(final YueListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personal_info_back, "field 'personalInfoBack' and method 'onClick'");
    target.personalInfoBack = Utils.castView(view, R.id.personal_info_back, "field 'personalInfoBack'", ImageView.class);
    view2131296796 = view;
    // The debouncing listener drops a repeat click posted before the first one has been handled,
    // which keeps a double tap on the order button from calling subOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.personalInfoImg = Utils.findRequiredViewAsType(source, R.id.personal_info_img, "field 'personalInfoImg'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'tvGoodNumber'", TextView.class);
    target.commmPriceTxt = Utils.findRequiredViewAsType(source, R.id.commm_price_txt, "field 'commmPriceTxt'", TextView.class);
    target.commmItemPrice = Utils.findRequiredViewAsType(source, R.id.commm_item_price, "field 'commmItemPrice'", TextView.class);
    target.tvGoodAddressLl = Utils.findRequiredViewAsType(source, R.id.tv_good_address_ll, "field 'tvGoodAddressLl'", LinearLayout.class);
    target.tvGoodAddress = Utils.findRequiredViewAsType(source, R.id.tv_good_address, "field 'tvGoodAddress'", TextView.class);
    target.mInfoList = Utils.findRequiredViewAsType(source, R.id.personal_info_list, "field 'mInfoList'", MyListView.class);
    target.personalInfoP = Utils.findRequiredViewAsType(source, R.id.personal_info_p, "field 'personalInfoP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_add, "field 'personalInfoAdd' and method 'onClick'");
    target.personalInfoAdd = Utils.castView(view, R.id.personal_info_add, "field 'personalInfoAdd'", RelativeLayout.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'personalInfoSure' and method 'onClick'");
    target.personalInfoSure = Utils.castView(view, R.id.btn_login, "field 'personalInfoSure'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dividing = Utils.findRequiredViewAsType(source, R.id.tv_dividing, "field 'tv_dividing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YueListActivity target = this.target;
    // target is cleared right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalInfoBack = null;
    target.layoutTitle = null;
    target.personalInfoImg = null;
    target.tvGoodName = null;
    target.tvGoodNumber = null;
    target.commmPriceTxt = null;
    target.commmItemPrice = null;
    target.tvGoodAddressLl = null;
    target.tvGoodAddress = null;
    target.mInfoList = null;
    target.personalInfoP = null;
    target.personalInfoAdd = null;
    target.personalInfoSure = null;
    target.tv_dividing = null;

    // Listeners are removed so the views no longer call into the released activity.
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
