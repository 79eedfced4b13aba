/*
 * Fills NoProblemWebviewActivity's web view, title text and back image fields from its layout by
 * id, failing at once if a view is missing or has the wrong type, and sets them to null on unbind.
 * No listeners are bound here, so the back image gets no click handling from this class.
 */
package com.example.cn.sharing.zzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cn.sharing.R;

public class NoProblemWebviewActivity_ViewBinding implements Unbinder {
    private NoProblemWebviewActivity target;

    @UiThread
    public NoProblemWebviewActivity_ViewBinding(NoProblemWebviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoProblemWebviewActivity_ViewBinding(NoProblemWebviewActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.comm_title = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'comm_title'", TextView.class);
        target.user_info_back = Utils.findRequiredViewAsType(source, R.id.user_info_back, "field 'user_info_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoProblemWebviewActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.comm_title = null;
        target.user_info_back = null;
    }
}
