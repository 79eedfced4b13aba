/*
 * Connects PersonalActivity's annotated fields to the views in its layout and routes the eleven
 * clickable views to its onClick. The constructor looks up each id in the source view and casts it
 * to the field's type. For clickable ids it also keeps the view and attaches a debouncing
 * listener. unbind clears the target's view fields and removes those listeners. It may run only
 * once, because a second call finds target already null and throws.
 */
package com.example.cn.sharing.mineui.activity;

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
import com.example.cn.sharing.welcome.view.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity and the clickable views for exactly the time between construction and unbind.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Each view that got a click listener is kept so unbind can detach it; views bound without a
   * listener are not kept.
   */
  private View llBaseBackClickView;
  private View llInfoClickView;
  private View tvDingdanClickView;
  private View tvQianbaoClickView;
  private View linKfClickView;
  private View linFxClickView;
  private View linClClickView;
  private View linFkClickView;
  private View btnLoginClickView;
  private View tvPrivateClickView;
  private View tvUserClickView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // An activity passes its window's decor view, so ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_back, "field 'llBaseBack' and method 'onClick'");
    target.llBaseBack = Utils.castView(view, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    llBaseBackClickView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the first one has been
    // handled, then passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_header_title, "field 'tvBaseHeaderTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.imgPersonalAvatar = Utils.findRequiredViewAsType(source, R.id.img_personal_avatar, "field 'imgPersonalAvatar'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    llInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingdan, "field 'tvDingdan' and method 'onClick'");
    target.tvDingdan = Utils.castView(view, R.id.tv_dingdan, "field 'tvDingdan'", LinearLayout.class);
    tvDingdanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qianbao, "field 'tvQianbao' and method 'onClick'");
    target.tvQianbao = Utils.castView(view, R.id.tv_qianbao, "field 'tvQianbao'", LinearLayout.class);
    tvQianbaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_kf, "field 'linKf' and method 'onClick'");
    target.linKf = Utils.castView(view, R.id.lin_kf, "field 'linKf'", LinearLayout.class);
    linKfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fx, "field 'linFx' and method 'onClick'");
    target.linFx = Utils.castView(view, R.id.lin_fx, "field 'linFx'", LinearLayout.class);
    linFxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cl, "field 'linCl' and method 'onClick'");
    target.linCl = Utils.castView(view, R.id.lin_cl, "field 'linCl'", LinearLayout.class);
    linClClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lin_renz is bound without a listener because the activity sets its own listener on it in
    // commonFunction.
    target.linRenz = Utils.findRequiredViewAsType(source, R.id.lin_renz, "field 'linRenz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_fk, "field 'linFk' and method 'onClick'");
    target.linFk = Utils.castView(view, R.id.lin_fk, "field 'linFk'", LinearLayout.class);
    linFkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lin_offset gets only its field and no click handler.
    target.linOffset = Utils.findRequiredViewAsType(source, R.id.lin_offset, "field 'linOffset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tv_private' and method 'onClick'");
    target.tv_private = Utils.castView(view, R.id.tv_private, "field 'tv_private'", TextView.class);
    tvPrivateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    tvUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two fields are plain lookups and need no cleanup beyond being set to null.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.ivVipLabel = Utils.findRequiredViewAsType(source, R.id.iv_vip_label, "field 'ivVipLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared first, so a second unbind call hits the
    // null check and throws.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the views be garbage collected even while the activity
    // object is still referenced.
    target.leftImage = null;
    target.llBaseBack = null;
    target.tvBaseHeaderTitle = null;
    target.layoutTitle = null;
    target.imgPersonalAvatar = null;
    target.tvNick = null;
    target.tvDate = null;
    target.llInfo = null;
    target.tvDingdan = null;
    target.tvQianbao = null;
    target.linKf = null;
    target.linFx = null;
    target.linCl = null;
    target.linRenz = null;
    target.linFk = null;
    target.linOffset = null;
    target.btnLogin = null;
    target.tv_private = null;
    target.tv_user = null;
    target.empty_layout = null;
    target.ivVipLabel = null;

    // Each listener holds the target, so it is removed from its view before the view reference is
    // dropped, which ends the view's hold on the activity.
    llBaseBackClickView.setOnClickListener(null);
    llBaseBackClickView = null;
    llInfoClickView.setOnClickListener(null);
    llInfoClickView = null;
    tvDingdanClickView.setOnClickListener(null);
    tvDingdanClickView = null;
    tvQianbaoClickView.setOnClickListener(null);
    tvQianbaoClickView = null;
    linKfClickView.setOnClickListener(null);
    linKfClickView = null;
    linFxClickView.setOnClickListener(null);
    linFxClickView = null;
    linClClickView.setOnClickListener(null);
    linClClickView = null;
    linFkClickView.setOnClickListener(null);
    linFkClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvPrivateClickView.setOnClickListener(null);
    tvPrivateClickView = null;
    tvUserClickView.setOnClickListener(null);
    tvUserClickView = null;
  }
}
