// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): wraps one content view; pulling it
// up or scrolling it to its end calls the load-more listener. Pull-down refresh is left out: every
// layout of the app turns it off.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshFooter mFooter;
    private View mContent;
    private int[] mPrimaryColors;
    private boolean mEnableLoadMore, mManualLoadMore;
    private boolean mLoading, mNoMoreData;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging; // pulling up

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as the content, and the footer is always made by the
        // creator or as a ClassicsFooter. The library instead also accepts a header or footer view
        // placed among up to three children in the layout file.
        mContent = getChildAt(0);
        if (mContent != null) {
            mContent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
                    }
                });
            }
        }
        // The header is made (its creator may set the colours) but never shown, as refresh is off.
        if (sHeaderCreator != null) sHeaderCreator.createRefreshHeader(getContext(), this);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mFooter.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooter.getView().setVisibility(GONE);
        applyColors();
    }

    private void applyColors() {
        if (mPrimaryColors == null || mFooter == null) return;
        View v = mFooter.getView();
        v.setBackgroundColor(mPrimaryColors[0]);
        if (mPrimaryColors.length > 1 && v instanceof TextView) ((TextView) v).setTextColor(mPrimaryColors[1]);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mLoading && !mNoMoreData;
    }

    private void startLoadMore() {
        if (!canLoadMore()) return;
        mLoading = true;
        mFooter.onStateChanged(RefreshFooter.LOADING);
        mFooter.getView().setVisibility(VISIBLE);
        // Posted, so the listener may change the adapter outside a scroll callback.
        post(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    private void dragTo(float dy) {
        if (!mDragging && dy < -mTouchSlop && canLoadMore() && mContent != null && !mContent.canScrollVertically(1)) mDragging = true;
        if (mDragging) {
            mFooter.onStateChanged(RefreshFooter.PULLING);
            mFooter.getView().setVisibility(VISIBLE);
        }
    }

    private void release() {
        if (mDragging) {
            mFooter.getView().setVisibility(GONE);
            startLoadMore();
        }
        mDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragTo(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(ev.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        applyColors();
        return this;
    }

    /** Refresh is left out here, so this changes nothing. */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Scrolling to the end always loads more here (the app only turns it on). */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore was called. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (!mNoMoreData) mFooter.getView().setVisibility(GONE);
        return this;
    }

    /** Sets or clears the no-more-data state; cleared, load-more is called again. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        if (noMoreData) return finishLoadMoreWithNoMoreData();
        mNoMoreData = false;
        mFooter.getView().setVisibility(GONE);
        return this;
    }

    /** Ends loading and shows that nothing more comes; load-more is not called again. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        mFooter.onStateChanged(RefreshFooter.NO_MORE_DATA);
        mFooter.getView().setVisibility(VISIBLE);
        return this;
    }
}

