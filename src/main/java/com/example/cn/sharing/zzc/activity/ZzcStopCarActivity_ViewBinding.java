/*
 * Connects the views of a stop-car map layout to fields of ZzcStopCarActivity and sends clicks on
 * eight views to its single onClick. The constructor finds each view by resource id under a root
 * view and casts it to its field's type. The fields cover a map, search and time rows, stop and
 * price labels, a booked-order panel, a started-order panel with a chronometer, and title views.
 * Each clickable view is also kept in this object, so unbind can detach its listener after the
 * activity fields are cleared. unbind may run only once.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.cn.sharing.R;

public class ZzcStopCarActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound flag: non-null from construction until unbind, which nulls it and refuses a
   * second call.
   */
  private ZzcStopCarActivity target;

  /**
   * There are eight click references, one per listener attached below. userInfoBackClick is the
   * only way to reach the user_info_back view, since the activity has no field for it.
   */
  private View llSearchClick;
  private View llTimeTopClick;
  private View tvAddOrderClick;
  private View llCancelOrderClick;
  private View llDaohangClick;
  private View btnGoOutClick;
  private View llStopYuezClick;
  private View userInfoBackClick;

  @UiThread
  public ZzcStopCarActivity_ViewBinding(ZzcStopCarActivity target) {
    // The decor view is used as the lookup root, so this overload only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzcStopCarActivity_ViewBinding(final ZzcStopCarActivity target, View source) {
    this.target = target;

    View view;
    // The map field must match a MapView in the layout, or the typed lookup throws and binding
    // stops at this line.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The view is looked up once and reused for the field, the stored reference and the listener,
    // so all three point at the same instance.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClick = view;
    // Every listener in this constructor forwards the tapped view to the same target.onClick. The
    // activity therefore separates the search row, time row, add-order label, cancel and navigate
    // rows, go-out button, stop-info layout and back view by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgLeftTop = Utils.findRequiredViewAsType(source, R.id.img_left_top, "field 'imgLeftTop'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.imgRightTop = Utils.findRequiredViewAsType(source, R.id.img_right_top, "field 'imgRightTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_top, "field 'llTimeTop' and method 'onClick'");
    target.llTimeTop = Utils.castView(view, R.id.ll_time_top, "field 'llTimeTop'", LinearLayout.class);
    llTimeTopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStopName = Utils.findRequiredViewAsType(source, R.id.tv_stop_name, "field 'tvStopName'", TextView.class);
    target.tvStopDistance = Utils.findRequiredViewAsType(source, R.id.tv_stop_distance, "field 'tvStopDistance'", TextView.class);
    target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tvTopPrice'", TextView.class);
    target.tvFreePark = Utils.findRequiredViewAsType(source, R.id.tv_free_park, "field 'tvFreePark'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tvAddOrder is a TextView that acts as a button; its listener works like the others.
    view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tvAddOrder' and method 'onClick'");
    target.tvAddOrder = Utils.castView(view, R.id.tv_add_order, "field 'tvAddOrder'", TextView.class);
    tvAddOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The llCarNoOrder field is filled from the ll_stop_car_map id, so a change to that layout id
    // must be made here.
    target.llCarNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_stop_car_map, "field 'llCarNoOrder'", LinearLayout.class);
    target.tvOrderGoodName = Utils.findRequiredViewAsType(source, R.id.tv_order_good_name, "field 'tvOrderGoodName'", TextView.class);
    target.tvOrderCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_car_number, "field 'tvOrderCarNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel_order, "field 'llCancelOrder' and method 'onClick'");
    target.llCancelOrder = Utils.castView(view, R.id.ll_cancel_order, "field 'llCancelOrder'", LinearLayout.class);
    llCancelOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daohang, "field 'llDaohang' and method 'onClick'");
    target.llDaohang = Utils.castView(view, R.id.ll_daohang, "field 'llDaohang'", LinearLayout.class);
    llDaohangClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two panels are bound: this one for an order in progress, and llOrderStart further down.
    // Which one shows is up to the activity; this class only supplies the references.
    target.llCarHavaOrder = Utils.findRequiredViewAsType(source, R.id.ll_car_hava_order, "field 'llCarHavaOrder'", LinearLayout.class);
    target.tvOrderStartGoodName = Utils.findRequiredViewAsType(source, R.id.tv_order_start_good_name, "field 'tvOrderStartGoodName'", TextView.class);
    // Despite the tv prefix, this field is cast to Chronometer, so the layout view with this id
    // must be a Chronometer or binding fails.
    target.tvOrderStartTimes = Utils.findRequiredViewAsType(source, R.id.tv_order_start_times, "field 'tvOrderStartTimes'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.btn_go_out, "field 'btnGoOut' and method 'onClick'");
    target.btnGoOut = Utils.castView(view, R.id.btn_go_out, "field 'btnGoOut'", Button.class);
    btnGoOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderStart = Utils.findRequiredViewAsType(source, R.id.ll_order_start, "field 'llOrderStart'", LinearLayout.class);
    // Unlike the other clickable rows, this one is cast to RelativeLayout, so the field type and
    // the layout element have to change together.
    view = Utils.findRequiredView(source, R.id.ll_stop_yuez, "field 'll_stop_yuez' and method 'onClick'");
    target.ll_stop_yuez = Utils.castView(view, R.id.ll_stop_yuez, "field 'll_stop_yuez'", RelativeLayout.class);
    llStopYuezClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stop_car_title = Utils.findRequiredViewAsType(source, R.id.stop_car_title, "field 'stop_car_title'", LinearLayout.class);
    target.comm_title = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'comm_title'", TextView.class);
    // Only a listener is attached here. The lookup still throws if the id is missing, because the
    // lookup is required.
    view = Utils.findRequiredView(source, R.id.user_info_back, "method 'onClick'");
    userInfoBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzcStopCarActivity target = this.target;
    // Throws when unbind is repeated, since the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's hold on its views. Any code that touches these
    // fields after unbind will get null.
    target.mapView = null;
    target.llSearch = null;
    target.imgLeftTop = null;
    target.tvTop = null;
    target.imgRightTop = null;
    target.llTimeTop = null;
    target.tvStopName = null;
    target.tvStopDistance = null;
    target.tvTopPrice = null;
    target.tvFreePark = null;
    target.tvPrice = null;
    target.tvAddOrder = null;
    target.llCarNoOrder = null;
    target.tvOrderGoodName = null;
    target.tvOrderCarNumber = null;
    target.tvOrderTime = null;
    target.tvOrderPrice = null;
    target.llCancelOrder = null;
    target.llDaohang = null;
    target.llCarHavaOrder = null;
    target.tvOrderStartGoodName = null;
    target.tvOrderStartTimes = null;
    target.btnGoOut = null;
    target.llOrderStart = null;
    target.ll_stop_yuez = null;
    target.stop_car_title = null;
    target.comm_title = null;

    // Each stored view has its listener removed and is then dropped. Without this, the listeners
    // would keep holding the activity through the captured target.
    llSearchClick.setOnClickListener(null);
    llSearchClick = null;
    llTimeTopClick.setOnClickListener(null);
    llTimeTopClick = null;
    tvAddOrderClick.setOnClickListener(null);
    tvAddOrderClick = null;
    llCancelOrderClick.setOnClickListener(null);
    llCancelOrderClick = null;
    llDaohangClick.setOnClickListener(null);
    llDaohangClick = null;
    btnGoOutClick.setOnClickListener(null);
    btnGoOutClick = null;
    llStopYuezClick.setOnClickListener(null);
    llStopYuezClick = null;
    // The back view is reached only through its stored reference, because the activity has no
    // field for it.
    userInfoBackClick.setOnClickListener(null);
    userInfoBackClick = null;
  }
}
