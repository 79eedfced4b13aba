/*
 * Binds the car-detail screen's views into fields of CarDetailActivity and sends clicks on seven
 * of them to its onClick(View). These views include an AMap MapView, the app's RatingBar and a
 * Chronometer. Construction finds each id under a root view, casts the view to the field type and
 * stores it. The clickable views are also kept in this object's fields. unbind() nulls every
 * target field, removes the seven listeners and then rejects any further call.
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

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; set to null by unbind(), which makes a repeated unbind() throw.
   */
  private CarDetailActivity target;

  /**
   * One field per clickable view, so unbind() can detach each listener even after the target's
   * fields are cleared.
   */
  private View leftImageClickView;
  private View zzcSearchClickView;
  private View commentCancelClickView;
  private View commentMapClickView;
  private View xqlkClickView;
  private View detailTelClickView;
  private View detailYansClickView;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // The decor view is the search root, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // On this screen left_image takes the back click, whereas the assemble-success binding puts it
    // on the ll_base_back container.
    view = Utils.findRequiredView(source, R.id.left_image, "field 'leftImage' and method 'onClick'");
    target.leftImage = Utils.castView(view, R.id.left_image, "field 'leftImage'", ImageView.class);
    leftImageClickView = view;
    // The debouncing listener ignores a click that comes before the main thread resets its shared
    // flag, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, so the single onClick must tell the seven sources apart
        // by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzc_search, "field 'zzcSearch' and method 'onClick'");
    target.zzcSearch = Utils.castView(view, R.id.zzc_search, "field 'zzcSearch'", TextView.class);
    zzcSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here ll_base_back is typed as RelativeLayout and gets no listener; a LinearLayout at that id
    // in this layout would make the cast throw.
    target.llBaseBack = Utils.findRequiredViewAsType(source, R.id.ll_base_back, "field 'llBaseBack'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // The MapView comes from the AMap SDK, and only a view of exactly that class at mapView passes
    // the cast.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvSuccessGoodName = Utils.findRequiredViewAsType(source, R.id.tv_success_good_name, "field 'tvSuccessGoodName'", TextView.class);
    target.tvSuccessNumber = Utils.findRequiredViewAsType(source, R.id.tv_success_number, "field 'tvSuccessNumber'", TextView.class);
    target.evaluteStar = Utils.findRequiredViewAsType(source, R.id.evalute_star, "field 'evaluteStar'", RatingBar.class);
    target.evaluteGrade = Utils.findRequiredViewAsType(source, R.id.evalute_grade, "field 'evaluteGrade'", TextView.class);
    target.zzcPersonalCarP = Utils.findRequiredViewAsType(source, R.id.zzc_personal_carP, "field 'zzcPersonalCarP'", TextView.class);
    target.zzcPersonalTime = Utils.findRequiredViewAsType(source, R.id.zzc_personal_time, "field 'zzcPersonalTime'", TextView.class);
    // The field name and the id differ: tvItemPrice is bound to commm_item_price, so renaming the
    // id means changing it here and in the description string.
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.commm_item_price, "field 'tvItemPrice'", TextView.class);
    // The quoted description appears only in the exception message when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.comment_cancel, "field 'comment_cancel' and method 'onClick'");
    target.comment_cancel = Utils.castView(view, R.id.comment_cancel, "field 'comment_cancel'", LinearLayout.class);
    commentCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_map, "field 'comment_map' and method 'onClick'");
    target.comment_map = Utils.castView(view, R.id.comment_map, "field 'comment_map'", LinearLayout.class);
    commentMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzc_car_info = Utils.findRequiredViewAsType(source, R.id.zzc_car_info, "field 'zzc_car_info'", LinearLayout.class);
    target.zzc_car_jishi = Utils.findRequiredViewAsType(source, R.id.zzc_car_jishi, "field 'zzc_car_jishi'", LinearLayout.class);
    target.detail_xqname = Utils.findRequiredViewAsType(source, R.id.car_detail_xqname, "field 'detail_xqname'", TextView.class);
    target.xqcard = Utils.findRequiredViewAsType(source, R.id.car_detail_xqcard, "field 'xqcard'", TextView.class);
    target.detail_stop = Utils.findRequiredViewAsType(source, R.id.car_detail_stop, "field 'detail_stop'", TextView.class);
    // xqtime is typed as Chronometer, so the view at car_detail_xqtime must be one.
    target.xqtime = Utils.findRequiredViewAsType(source, R.id.car_detail_xqtime, "field 'xqtime'", Chronometer.class);
    // The three clickable views from here on use the same pattern: one lookup, a cast, a saved
    // reference for unbind and a listener calling onClick.
    view = Utils.findRequiredView(source, R.id.car_detail_xqlk, "field 'xqlk' and method 'onClick'");
    target.xqlk = Utils.castView(view, R.id.car_detail_xqlk, "field 'xqlk'", TextView.class);
    xqlkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_detail_tel, "field 'detail_tel' and method 'onClick'");
    target.detail_tel = Utils.castView(view, R.id.car_detail_tel, "field 'detail_tel'", LinearLayout.class);
    detailTelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_detail_yans, "field 'detail_yans' and method 'onClick'");
    target.detail_yans = Utils.castView(view, R.id.car_detail_yans, "field 'detail_yans'", LinearLayout.class);
    detailYansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three bindings have no listener and are only stored for the activity to use.
    target.commm_price_txt = Utils.findRequiredViewAsType(source, R.id.commm_price_txt, "field 'commm_price_txt'", TextView.class);
    target.car_detail_lkrl = Utils.findRequiredViewAsType(source, R.id.car_detail_lkrl, "field 'car_detail_lkrl'", RelativeLayout.class);
    target.rl_extra_view = Utils.findRequiredViewAsType(source, R.id.rl_extra_view, "field 'rl_extra_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // Calling unbind() twice fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above also catches a repeated call.
    this.target = null;

    // Every bound field is reset, so the activity holds no view references after unbinding.
    target.leftImage = null;
    target.zzcSearch = null;
    target.llBaseBack = null;
    target.layoutTitle = null;
    target.mapView = null;
    target.tvSuccessGoodName = null;
    target.tvSuccessNumber = null;
    target.evaluteStar = null;
    target.evaluteGrade = null;
    target.zzcPersonalCarP = null;
    target.zzcPersonalTime = null;
    target.tvItemPrice = null;
    target.comment_cancel = null;
    target.comment_map = null;
    target.zzc_car_info = null;
    target.zzc_car_jishi = null;
    target.detail_xqname = null;
    target.xqcard = null;
    target.detail_stop = null;
    target.xqtime = null;
    target.xqlk = null;
    target.detail_tel = null;
    target.detail_yans = null;
    target.commm_price_txt = null;
    target.car_detail_lkrl = null;
    target.rl_extra_view = null;

    // Each listener captures target; detaching them means the views no longer keep the activity
    // reachable and late clicks are not delivered.
    leftImageClickView.setOnClickListener(null);
    leftImageClickView = null;
    zzcSearchClickView.setOnClickListener(null);
    zzcSearchClickView = null;
    commentCancelClickView.setOnClickListener(null);
    commentCancelClickView = null;
    commentMapClickView.setOnClickListener(null);
    commentMapClickView = null;
    xqlkClickView.setOnClickListener(null);
    xqlkClickView = null;
    detailTelClickView.setOnClickListener(null);
    detailTelClickView = null;
    detailYansClickView.setOnClickListener(null);
    detailYansClickView = null;
  }
}
