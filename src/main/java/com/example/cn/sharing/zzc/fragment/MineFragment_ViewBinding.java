/*
 * Binds MineFragment's fields to views in its inflated layout, sends taps on its clickable views
 * to target.onClick, and undoes all of it in unbind. Each lookup goes through ButterKnife's Utils,
 * which throws if a required id is missing or has the wrong type, naming the field in the message.
 * The clickable views are also held here, so unbind can still detach their listeners after it has
 * nulled the fragment's fields. unbind can run only once.
 */
package com.example.cn.sharing.zzc.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MineFragment's views by id (written by hand in the form of the kept bindings) and routes
 * the ten clickable views to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private MineFragment target;
  /**
   * These fields keep their own references to the clickable views. unbind clears the fragment's
   * fields first and still needs the views afterwards to remove their listeners.
   */
  private View viewLlInfo;
  private View viewTvSale;
  private View viewTvHire;
  private View viewTvDingdan;
  private View viewTvQianbao;
  private View viewLinCarManager;
  private View viewLinCl;
  private View viewLinFx;
  private View viewLinKf;
  private View viewLinFk;

  /**
   * Must run on the UI thread, after the layout has been inflated into source.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view. Each one is found, cast into the fragment's field,
    // kept in a field here, and then given a listener.
    View view;
    target.llBaseBack = Utils.findRequiredViewAsType(source, R.id.ll_base_back, "field 'llBaseBack'", LinearLayout.class);
    target.tvBaseHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_header_title, "field 'tvBaseHeaderTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.imgPersonalAvatar = Utils.findRequiredViewAsType(source, R.id.img_personal_avatar, "field 'imgPersonalAvatar'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    // The description string names both the field and the click method, and appears in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    viewLlInfo = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a fast double tap usually runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick with itself, so onClick must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    // ivVipLabel and tvDate are bound as fields only and get no click handling here.
    target.ivVipLabel = Utils.findRequiredViewAsType(source, R.id.iv_vip_label, "field 'ivVipLabel'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    viewTvSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hire, "field 'tvHire' and method 'onClick'");
    target.tvHire = Utils.castView(view, R.id.tv_hire, "field 'tvHire'", TextView.class);
    viewTvHire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingdan, "field 'tvDingdan' and method 'onClick'");
    // tv_dingdan is cast to LinearLayout despite its prefix, so the layout must declare it as one
    // or castView throws.
    target.tvDingdan = Utils.castView(view, R.id.tv_dingdan, "field 'tvDingdan'", LinearLayout.class);
    viewTvDingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qianbao, "field 'tvQianbao' and method 'onClick'");
    // tv_qianbao is likewise cast to LinearLayout, and castView checks this when binding.
    target.tvQianbao = Utils.castView(view, R.id.tv_qianbao, "field 'tvQianbao'", LinearLayout.class);
    viewTvQianbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_car_manager, "field 'linCarManager' and method 'onClick'");
    target.linCarManager = Utils.castView(view, R.id.lin_car_manager, "field 'linCarManager'", LinearLayout.class);
    viewLinCarManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cl, "field 'linCl' and method 'onClick'");
    target.linCl = Utils.castView(view, R.id.lin_cl, "field 'linCl'", LinearLayout.class);
    viewLinCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linRenz is bound without a listener, unlike its neighbours, so a tap on it reaches onClick
    // only if the fragment sets one itself.
    target.linRenz = Utils.findRequiredViewAsType(source, R.id.lin_renz, "field 'linRenz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_fx, "field 'linFx' and method 'onClick'");
    target.linFx = Utils.castView(view, R.id.lin_fx, "field 'linFx'", LinearLayout.class);
    viewLinFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_kf, "field 'linKf' and method 'onClick'");
    target.linKf = Utils.castView(view, R.id.lin_kf, "field 'linKf'", LinearLayout.class);
    viewLinKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fk, "field 'linFk' and method 'onClick'");
    target.linFk = Utils.castView(view, R.id.lin_fk, "field 'linFk'", LinearLayout.class);
    viewLinFk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order and month sections and their lists are bound without listeners; the fragment fills
    // and shows them itself.
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.rvListOrder = Utils.findRequiredViewAsType(source, R.id.rv_list_order, "field 'rvListOrder'", RecyclerView.class);
    target.rlMonth = Utils.findRequiredViewAsType(source, R.id.rl_month, "field 'rlMonth'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // findRequiredViewAsType checks that this id is an EmptyLayout and throws if it is another
    // view type.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.linOffset = Utils.findRequiredViewAsType(source, R.id.lin_offset, "field 'linOffset'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local first, so the field can be nulled before the fragment's
    // references are cleared through the local.
    MineFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree, so those views can
    // be collected once the fragment's view is gone.
    target.llBaseBack = null;
    target.tvBaseHeaderTitle = null;
    target.layoutTitle = null;
    target.imgPersonalAvatar = null;
    target.tvNick = null;
    target.llInfo = null;
    target.ivVipLabel = null;
    target.tvDate = null;
    target.tvSale = null;
    target.tvHire = null;
    target.tvDingdan = null;
    target.tvQianbao = null;
    target.linCarManager = null;
    target.linCl = null;
    target.linRenz = null;
    target.linFx = null;
    target.linKf = null;
    target.linFk = null;
    target.rlOrder = null;
    target.rvListOrder = null;
    target.rlMonth = null;
    target.rvList = null;
    target.empty_layout = null;
    target.linOffset = null;

    // Each listener is removed before its view reference is dropped. The listeners hold the
    // fragment as target, so leaving them in place would keep the fragment reachable from those
    // views.
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewTvSale.setOnClickListener(null);
    viewTvSale = null;
    viewTvHire.setOnClickListener(null);
    viewTvHire = null;
    viewTvDingdan.setOnClickListener(null);
    viewTvDingdan = null;
    viewTvQianbao.setOnClickListener(null);
    viewTvQianbao = null;
    viewLinCarManager.setOnClickListener(null);
    viewLinCarManager = null;
    viewLinCl.setOnClickListener(null);
    viewLinCl = null;
    viewLinFx.setOnClickListener(null);
    viewLinFx = null;
    viewLinKf.setOnClickListener(null);
    viewLinKf = null;
    viewLinFk.setOnClickListener(null);
    viewLinFk = null;
  }
}
