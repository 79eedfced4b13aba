/*
 * Connects PersonalCarActivity to the views of its window. Each view is found by resource id under
 * a root view, checked against the type of the activity field it goes into, and stored there.
 * Fourteen of those views also get a click listener that forwards to the activity's single
 * onClick, and the binding keeps its own reference to each of them. The binding stays live from
 * construction until unbind, which runs once: it clears every field it set, then removes each
 * listener and drops its own references, so a second call fails.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import com.example.cn.sharing.zzc.util.RatingBar;

public class PersonalCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; it is non-null from construction until unbind, which nulls it first
   * and uses that null to refuse a second unbind.
   */
  private PersonalCarActivity target;

  /**
   * Each view that received a click listener is kept here as well as in the activity field,
   * because unbind nulls the activity fields before it detaches the listeners and needs these to
   * reach the views; all fourteen are set by the end of the constructor.
   */
  private View leftImageClickView;
  private View zzcSearchClickView;
  private View personalCarSxClickView;
  private View zzcProgressClickView;
  private View llYuyueClickView;
  private View llGuanzhuClickView;
  private View llFenxiangClickView;
  private View zzcOrderMeClickView;
  private View yansLlClickView;
  private View xqlkClickView;
  private View detailTelClickView;
  private View detailYansClickView;
  private View commentCancelClickView;
  private View commentMapClickView;

  /**
   * Searches from the window's decor view, which covers the whole window hierarchy. setContentView
   * must already have run: with no layout inflated, the first required lookup (left_image) throws
   * instead of returning null.
   */
  @UiThread
  public PersonalCarActivity_ViewBinding(PersonalCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written and stops at the first failure. A missing id or a view of another
   * class throws IllegalStateException whose message includes the description string, for example
   * "field 'leftImage' and method 'onClick'". Fields and listeners set before that point stay set,
   * and no binding object reaches the caller.
   */
  @UiThread
  public PersonalCarActivity_ViewBinding(final PersonalCarActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped with findRequiredView so that one View can be cast into
    // the field, remembered for unbind and given a listener; castView on the next line throws if
    // left_image is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left_image, "field 'leftImage' and method 'onClick'");
    target.leftImage = Utils.castView(view, R.id.left_image, "field 'leftImage'", ImageView.class);
    leftImageClickView = view;
    // The debouncing listener drops a click that comes before the re-enable it posts to the main
    // thread has run, so a fast double tap reaches onClick once. Every listener here passes the
    // clicked view to the same onClick, so the activity must branch on the view's id. Adding a
    // clickable view means adding a field, a listener and matching unbind lines together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzc_search, "field 'zzcSearch' and method 'onClick'");
    target.zzcSearch = Utils.castView(view, R.id.zzc_search, "field 'zzcSearch'", TextView.class);
    zzcSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that only need to be read or changed, not clicked, are found and cast in a single
    // call, and no extra reference is kept for them.
    target.llBaseBack = Utils.findRequiredViewAsType(source, R.id.ll_base_back, "field 'llBaseBack'", RelativeLayout.class);
    target.personalCarLine = Utils.findRequiredViewAsType(source, R.id.personal_car_line, "field 'personalCarLine'", LinearLayout.class);
    target.personalCarZh = Utils.findRequiredViewAsType(source, R.id.personal_car_zh, "field 'personalCarZh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_car_sx, "field 'personalCarSx' and method 'onClick'");
    target.personalCarSx = Utils.castView(view, R.id.personal_car_sx, "field 'personalCarSx'", TextView.class);
    personalCarSxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.zzc_progress, "field 'zzcProgress' and method 'onClick'");
    target.zzcProgress = Utils.castView(view, R.id.zzc_progress, "field 'zzcProgress'", TextView.class);
    zzcProgressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.zzc_progress_ll = Utils.findRequiredViewAsType(source, R.id.zzc_progress_ll, "field 'zzc_progress_ll'", LinearLayout.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'tvGoodNumber'", TextView.class);
    target.tvGoodAddress = Utils.findRequiredViewAsType(source, R.id.tv_good_address, "field 'tvGoodAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.commm_item_price, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yuyue, "field 'llYuyue' and method 'onClick'");
    target.llYuyue = Utils.castView(view, R.id.ll_yuyue, "field 'llYuyue'", LinearLayout.class);
    llYuyueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onClick'");
    target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    llGuanzhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "field 'llFenxiang' and method 'onClick'");
    target.llFenxiang = Utils.castView(view, R.id.ll_fenxiang, "field 'llFenxiang'", LinearLayout.class);
    llFenxiangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zzc_order_me, "field 'zzc_order_me' and method 'onClick'");
    target.zzc_order_me = Utils.castView(view, R.id.zzc_order_me, "field 'zzc_order_me'", ImageView.class);
    zzcOrderMeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzc_yans_ll, "field 'yans_ll' and method 'onClick'");
    target.yans_ll = Utils.castView(view, R.id.zzc_yans_ll, "field 'yans_ll'", LinearLayout.class);
    yansLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.zzc_pcar_info = Utils.findRequiredViewAsType(source, R.id.zzc_pcar_info, "field 'zzc_pcar_info'", LinearLayout.class);
    target.xqname = Utils.findRequiredViewAsType(source, R.id.car_detail_xqname, "field 'xqname'", TextView.class);
    target.xqcard = Utils.findRequiredViewAsType(source, R.id.car_detail_xqcard, "field 'xqcard'", TextView.class);
    target.detail_stop = Utils.findRequiredViewAsType(source, R.id.car_detail_stop, "field 'detail_stop'", TextView.class);
    // The field type is Chronometer, so the view at car_detail_xqtime must be a Chronometer or a
    // subclass; any other widget there makes construction throw instead of storing a view the
    // activity cannot use as one.
    target.xqtime = Utils.findRequiredViewAsType(source, R.id.car_detail_xqtime, "field 'xqtime'", Chronometer.class);
    target.lkrl = Utils.findRequiredViewAsType(source, R.id.car_detail_lkrl, "field 'lkrl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.car_detail_xqlk, "field 'xqlk' and method 'onClick'");
    target.xqlk = Utils.castView(view, R.id.car_detail_xqlk, "field 'xqlk'", TextView.class);
    xqlkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_detail_tel, "field 'detail_tel' and method 'onClick'");
    target.detail_tel = Utils.castView(view, R.id.car_detail_tel, "field 'detail_tel'", LinearLayout.class);
    detailTelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_detail_yans, "field 'detail_yans' and method 'onClick'");
    target.detail_yans = Utils.castView(view, R.id.car_detail_yans, "field 'detail_yans'", LinearLayout.class);
    detailYansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pcar_cancel = Utils.findRequiredViewAsType(source, R.id.zzc_pcar_cancel, "field 'pcar_cancel'", LinearLayout.class);
    target.tvSuccessGoodName = Utils.findRequiredViewAsType(source, R.id.tv_success_good_name, "field 'tvSuccessGoodName'", TextView.class);
    target.tvSuccessNumber = Utils.findRequiredViewAsType(source, R.id.tv_success_number, "field 'tvSuccessNumber'", TextView.class);
    // RatingBar here is the app's own class from its util package, not android.widget.RatingBar,
    // so the layout must declare that class or a subclass at evalute_star for the cast to succeed.
    target.evaluteStar = Utils.findRequiredViewAsType(source, R.id.evalute_star, "field 'evaluteStar'", RatingBar.class);
    target.evaluteGrade = Utils.findRequiredViewAsType(source, R.id.evalute_grade, "field 'evaluteGrade'", TextView.class);
    target.zzcPersonalCarP = Utils.findRequiredViewAsType(source, R.id.zzc_personal_carP, "field 'zzcPersonalCarP'", TextView.class);
    target.zzcPersonalTime = Utils.findRequiredViewAsType(source, R.id.zzc_personal_time, "field 'zzcPersonalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_cancel, "field 'comment_cancel' and method 'onClick'");
    target.comment_cancel = Utils.castView(view, R.id.comment_cancel, "field 'comment_cancel'", LinearLayout.class);
    commentCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_map, "field 'comment_map' and method 'onClick'");
    target.comment_map = Utils.castView(view, R.id.comment_map, "field 'comment_map'", LinearLayout.class);
    commentMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last lookup; when the constructor returns normally, every activity field that unbind clears
    // and every stored click view is non-null.
    target.zzc_yans_txt = Utils.findRequiredViewAsType(source, R.id.zzc_yans_txt, "field 'zzc_yans_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCarActivity target = this.target;
    // The target is copied to a local and the field is nulled before anything else. A repeat call
    // therefore throws this IllegalStateException at once, rather than a NullPointerException on
    // the already-cleared click view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object outlives it; activity code that reads these fields after unbind gets null.
    target.leftImage = null;
    target.zzcSearch = null;
    target.llBaseBack = null;
    target.personalCarLine = null;
    target.personalCarZh = null;
    target.personalCarSx = null;
    target.layoutTitle = null;
    target.mapView = null;
    target.zzcProgress = null;
    target.zzc_progress_ll = null;
    target.tvGoodName = null;
    target.tvGoodNumber = null;
    target.tvGoodAddress = null;
    target.tvDistance = null;
    target.llYuyue = null;
    target.tvGuanzhu = null;
    target.llGuanzhu = null;
    target.llFenxiang = null;
    target.llMain = null;
    target.zzc_order_me = null;
    target.yans_ll = null;
    target.zzc_pcar_info = null;
    target.xqname = null;
    target.xqcard = null;
    target.detail_stop = null;
    target.xqtime = null;
    target.lkrl = null;
    target.xqlk = null;
    target.detail_tel = null;
    target.detail_yans = null;
    target.pcar_cancel = null;
    target.tvSuccessGoodName = null;
    target.tvSuccessNumber = null;
    target.evaluteStar = null;
    target.evaluteGrade = null;
    target.zzcPersonalCarP = null;
    target.zzcPersonalTime = null;
    target.comment_cancel = null;
    target.comment_map = null;
    target.zzc_yans_txt = null;

    // Each listener is removed before its reference is dropped. The listeners capture the activity
    // through target, so removing them breaks the link from each view back to the activity. The
    // order among the fourteen views does not matter.
    leftImageClickView.setOnClickListener(null);
    leftImageClickView = null;
    zzcSearchClickView.setOnClickListener(null);
    zzcSearchClickView = null;
    personalCarSxClickView.setOnClickListener(null);
    personalCarSxClickView = null;
    zzcProgressClickView.setOnClickListener(null);
    zzcProgressClickView = null;
    llYuyueClickView.setOnClickListener(null);
    llYuyueClickView = null;
    llGuanzhuClickView.setOnClickListener(null);
    llGuanzhuClickView = null;
    llFenxiangClickView.setOnClickListener(null);
    llFenxiangClickView = null;
    zzcOrderMeClickView.setOnClickListener(null);
    zzcOrderMeClickView = null;
    yansLlClickView.setOnClickListener(null);
    yansLlClickView = null;
    xqlkClickView.setOnClickListener(null);
    xqlkClickView = null;
    detailTelClickView.setOnClickListener(null);
    detailTelClickView = null;
    detailYansClickView.setOnClickListener(null);
    detailYansClickView = null;
    commentCancelClickView.setOnClickListener(null);
    commentCancelClickView = null;
    commentMapClickView.setOnClickListener(null);
    commentMapClickView = null;
  }
}
