/*
 * Fills NewCarWeiActivity's five annotated view fields from its layout by id and clears them on
 * unbind. Each lookup fails at once if the id is missing or the view has another type. No click
 * listeners are attached, so unbind only has to null the fields.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;

public class NewCarWeiActivity_ViewBinding implements Unbinder {
    private NewCarWeiActivity target;

    @UiThread
    public NewCarWeiActivity_ViewBinding(NewCarWeiActivity target) {
        // The window's decor view is the search root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCarWeiActivity_ViewBinding(NewCarWeiActivity target, View source) {
        this.target = target;

        target.userInfoBack = Utils.findRequiredViewAsType(source, R.id.user_info_back, "field 'userInfoBack'", ImageView.class);
        target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", TextView.class);
        target.commTitleLl = Utils.findRequiredViewAsType(source, R.id.comm_title_ll, "field 'commTitleLl'", LinearLayout.class);
        target.newStopCar = Utils.findRequiredViewAsType(source, R.id.new_stop_car, "field 'newStopCar'", TextView.class);
        target.newCommCar = Utils.findRequiredViewAsType(source, R.id.new_comm_car, "field 'newCommCar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCarWeiActivity target = this.target;
        // unbind may run only once, and a second call throws because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoBack = null;
        target.commTitle = null;
        target.commTitleLl = null;
        target.newStopCar = null;
        target.newCommCar = null;
    }
}
