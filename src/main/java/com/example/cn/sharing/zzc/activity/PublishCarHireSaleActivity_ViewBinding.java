/*
 * Binds views from the activity's layout to the activity's fields and sends clicks on eleven of
 * them to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under a source view, checks it against its expected widget type and stores it on the activity.
 * Clickable views are also kept in private fields here and given a debouncing listener. unbind
 * reverses this once: it nulls the activity's view fields and detaches every stored listener, and
 * a second call throws. Both entry points are marked for the UI thread.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;

public class PublishCarHireSaleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null once unbind has run, and that is how a repeated unbind
   * is detected.
   */
  private PublishCarHireSaleActivity target;

  /**
   * Each of these eleven fields keeps one view that was given a click listener, so unbind can
   * remove that listener later; the names are used as they stand.
   */
  private View view2131296295;

  private View view2131297017;

  private View view2131297062;

  private View view2131297031;

  private View view2131296573;

  private View view2131296574;

  private View view2131296567;

  private View view2131296575;

  private View view2131296568;

  private View view2131297043;

  private View view2131296569;

  @UiThread
  public PublishCarHireSaleActivity_ViewBinding(PublishCarHireSaleActivity target) {
    // Searches from the window's decor view, so any view in the window's hierarchy can be found.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCarHireSaleActivity_ViewBinding(final PublishCarHireSaleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // so a layout missing the view fails at bind time. castView likewise fails if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.add_info_back, "field 'addInfoBack' and method 'onViewClicked'");
    target.addInfoBack = Utils.castView(view, R.id.add_info_back, "field 'addInfoBack'", ImageView.class);
    view2131296295 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onViewClicked once. The clicked view is passed
    // through, so the handler can tell the senders apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and type-checked in one call and get no private
    // field, because unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three image slots and the three delete buttons below all feed the same handler, which
    // has to branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_image1, "field 'ivImage1' and method 'onViewClicked'");
    target.ivImage1 = Utils.castView(view, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image2, "field 'ivImage2' and method 'onViewClicked'");
    target.ivImage2 = Utils.castView(view, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image3, "field 'ivImage3' and method 'onViewClicked'");
    target.ivImage3 = Utils.castView(view, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onViewClicked'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // v_date is bound as a plain View, so no widget type check is made for it.
    target.v_date = Utils.findRequiredView(source, R.id.v_date, "field 'v_date'");
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    // The finish view gets only the click handler and is not stored on the activity; this private
    // field is its only reference, kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The target is copied to a local and the field is nulled before any other clearing, so a second
   * call finds null and throws instead of working on already-cleared state.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishCarHireSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's own code reads null from these fields, and the fields no longer
    // keep the old view hierarchy reachable from the activity.
    target.addInfoBack = null;
    target.tvTitle = null;
    target.rvImage = null;
    target.tvAddress = null;
    target.tvCarType = null;
    target.tvDate = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
    target.etCarNumber = null;
    target.etPrice = null;
    target.etDesc = null;
    target.llDate = null;
    target.v_date = null;
    target.tvPriceTip = null;

    // Each listener is removed before its field is cleared, so the view no longer holds the
    // anonymous listener and, through it, the activity.
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
