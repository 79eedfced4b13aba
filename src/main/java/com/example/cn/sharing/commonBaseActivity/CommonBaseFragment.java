/*
 * Base fragment that inflates a layout supplied by the subclass. Once the host activity exists, it
 * runs the subclass hooks in a fixed order: onCreateStart, then setup of the context, view binding
 * and screen metrics, then commonInitView, commonFunction, a delayed commonDelayFunction and
 * finally onCreateEnd. onDestroy undoes the setup by dropping pending handler work and unbinding
 * views.
 */
package com.example.cn.sharing.commonBaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类
 */
public abstract class CommonBaseFragment extends Fragment {

    protected int       mScreenHeightPixels;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    protected Handler   mHandler = new Handler( Looper.getMainLooper() );
    protected Context   mContext;
    protected float     mScaledDensity;
    protected View      mItemView;
    private Unbinder    unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root is not attached here; the fragment system
        // adds the returned view.
        mItemView = inflater.inflate( getCommonLayoutId(), null );
        return mItemView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the host activity from AppManager each time a fragment is destroyed.
        AppManager.removeActivity( getActivity() );
        mHandler.removeCallbacksAndMessages( null );
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
        // Runs before mContext, the bound views and the metrics are set, so overrides must not use
        // them.
        onCreateStart( savedInstanceState );
        // This is the application context, not the activity.
        mContext = getActivity().getApplicationContext();
        unbinder = ButterKnife.bind( CommonBaseFragment.this, mItemView );
        mScaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        mScreenHeightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        commonInitView( mItemView );
        commonFunction();
        // commonDelayFunction runs on the main thread 200 ms later, after onCreateEnd has already
        // returned; onDestroy drops it if the fragment goes first.
        mHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                commonDelayFunction();
            }
        }, 200 );
        onCreateEnd( savedInstanceState );
    }

    protected void onCreateStart(Bundle savedInstanceState) {
    }

    protected void onCreateEnd(Bundle savedInstanceState) {
    }

    protected abstract int getCommonLayoutId();

    protected abstract void commonInitView(View view);

    protected abstract void commonFunction();

    protected abstract void commonDelayFunction();
}
