/*
 * Connects ZzcMainActivity's view fields and its single click handler to views found by id. The
 * constructor resolves each required view and casts it to the field's declared type. For the seven
 * clickable views it also stores the view and attaches a debounced listener that passes the
 * clicked view to onClick. unbind clears every field and listener, and throws if called a second
 * time.
 */
package com.example.cn.sharing.zzc;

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

import com.amap.api.maps.MapView;
import com.example.cn.sharing.R;
import com.example.cn.sharing.welcome.view.EmptyLayout;

public class ZzcMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as already unbound.
   */
  private ZzcMainActivity target;

  /**
   * One stored view per click binding, kept only so unbind can detach its listener.
   */
  private View zzcMainMeClickView;
  private View zzcMainMessageClickView;
  private View personalCarClickView;
  private View zzcRightRefushClickView;
  private View zzcStopCarClickView;
  private View viewMapClickView;
  private View zzcRightRefushSelfClickView;

  @UiThread
  public ZzcMainActivity_ViewBinding(ZzcMainActivity target) {
    // The decor view is the source, so lookups search the entire window hierarchy, not just the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzcMainActivity_ViewBinding(final ZzcMainActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate because the same view serves both a field and a click binding;
    // a wrong view type makes castView throw instead of leaving a mismatched field.
    view = Utils.findRequiredView(source, R.id.zzc_main_me, "field 'zzcMainMe' and method 'onClick'");
    target.zzcMainMe = Utils.castView(view, R.id.zzc_main_me, "field 'zzcMainMe'", ImageView.class);
    zzcMainMeClickView = view;
    // Every click binding routes to the same onClick, so the clicked view's id is the only thing
    // that tells the sources apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzcToolbarCenter = Utils.findRequiredViewAsType(source, R.id.zzc_toolbar_center, "field 'zzcToolbarCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zzc_main_message, "field 'zzcMainMessage' and method 'onClick'");
    target.zzcMainMessage = Utils.castView(view, R.id.zzc_main_message, "field 'zzcMainMessage'", ImageView.class);
    zzcMainMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzcHomeList = Utils.findRequiredViewAsType(source, R.id.zzc_home_list, "field 'zzcHomeList'", RecyclerView.class);
    target.zzcToFocus = Utils.findRequiredViewAsType(source, R.id.zzc_to_focus, "field 'zzcToFocus'", Button.class);
    target.zzcNoFocus = Utils.findRequiredViewAsType(source, R.id.zzc_no_focus, "field 'zzcNoFocus'", LinearLayout.class);
    // The field personal_car is bound to id zzc_personal_car; the names differ, so trace this view
    // by its id.
    view = Utils.findRequiredView(source, R.id.zzc_personal_car, "field 'personal_car' and method 'onClick'");
    target.personal_car = Utils.castView(view, R.id.zzc_personal_car, "field 'personal_car'", RelativeLayout.class);
    personalCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzc_right_refush, "field 'zzcRightRefush' and method 'onClick'");
    target.zzcRightRefush = Utils.castView(view, R.id.zzc_right_refush, "field 'zzcRightRefush'", LinearLayout.class);
    zzcRightRefushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzc_stop_car, "field 'zzcStopCar' and method 'onClick'");
    target.zzcStopCar = Utils.castView(view, R.id.zzc_stop_car, "field 'zzcStopCar'", LinearLayout.class);
    zzcStopCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzc_home_wu = Utils.findRequiredViewAsType(source, R.id.zzc_home_wu, "field 'zzc_home_wu'", TextView.class);
    // The map view is only stored here; this class makes none of its lifecycle calls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // view_map is kept as a plain View with no cast, so any view type at this id is accepted.
    view = Utils.findRequiredView(source, R.id.view_map, "field 'view_map' and method 'onClick'");
    target.view_map = view;
    viewMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_list and rv_list_part are both RecyclerViews despite their differing prefixes.
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
    target.rv_list_part = Utils.findRequiredViewAsType(source, R.id.rv_list_part, "field 'rv_list_part'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_my_own_part = Utils.findRequiredViewAsType(source, R.id.rl_my_own_part, "field 'rl_my_own_part'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.zzc_right_refush_self, "field 'zzc_right_refush_self' and method 'onClick'");
    target.zzc_right_refush_self = Utils.castView(view, R.id.zzc_right_refush_self, "field 'zzc_right_refush_self'", LinearLayout.class);
    zzcRightRefushSelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzcMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the torn-down window.
    target.zzcMainMe = null;
    target.zzcToolbarCenter = null;
    target.zzcMainMessage = null;
    target.zzcHomeList = null;
    target.zzcToFocus = null;
    target.zzcNoFocus = null;
    target.personal_car = null;
    target.zzcRightRefush = null;
    target.zzcStopCar = null;
    target.zzc_home_wu = null;
    target.mapView = null;
    target.view_map = null;
    target.rl_list = null;
    target.rv_list_part = null;
    target.rl_empty = null;
    target.rl_my_own_part = null;
    target.zzc_right_refush_self = null;
    target.empty_layout = null;
    target.ll_search = null;

    // Each listener is removed before its view reference is dropped, so the view no longer points
    // back to the activity through the anonymous listener.
    zzcMainMeClickView.setOnClickListener(null);
    zzcMainMeClickView = null;
    zzcMainMessageClickView.setOnClickListener(null);
    zzcMainMessageClickView = null;
    personalCarClickView.setOnClickListener(null);
    personalCarClickView = null;
    zzcRightRefushClickView.setOnClickListener(null);
    zzcRightRefushClickView = null;
    zzcStopCarClickView.setOnClickListener(null);
    zzcStopCarClickView = null;
    viewMapClickView.setOnClickListener(null);
    viewMapClickView = null;
    zzcRightRefushSelfClickView.setOnClickListener(null);
    zzcRightRefushSelfClickView = null;
  }
}
