/*
 * Runs every screen's setup through fixed steps. onCreate sets the layout, registers the screen in
 * AppManager and binds the ButterKnife views. It then calls the subclass hooks in order: reading
 * extras, setting up views, starting work, and finally a delayed step. onDestroy undoes the
 * registration, the pending delay and the view binding.
 */
package com.example.cn.sharing.commonBaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * activity基类
 */
public abstract class CommonBaseActivity extends AppCompatActivity {

    protected Context   mContext;
    private Handler     mDelayHandler = new Handler( Looper.getMainLooper() );
    private Unbinder    unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( getCommonLayoutId() );
        mContext = this;
        AppManager.addActivity( this );
        // Binding must follow setContentView, because it looks views up in the content just set.
        unbinder = ButterKnife.bind( this );
        // Extras are read before the views are set up, since commonInitView uses them.
        getAllIntentExtraDatas( getIntent() );
        // The first child of the content frame is the root of the inflated layout.
        View rootView = ( (ViewGroup) findViewById( android.R.id.content ) ).getChildAt( 0 );
        commonInitView( rootView );
        commonFunction();
        // commonDelayFunction runs on the main thread 200 ms later, as in CommonBaseFragment;
        // onDestroy drops it if the screen goes first.
        mDelayHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                commonDelayFunction();
            }
        }, 200 );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity( this );
        mDelayHandler.removeCallbacksAndMessages( null );
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * The layout resource that is set as content before any hook runs.
     */
    protected abstract int getCommonLayoutId();

    protected abstract void getAllIntentExtraDatas(Intent intent);

    protected abstract void commonInitView(View view);

    protected abstract void commonFunction();

    protected abstract void commonDelayFunction();
}
