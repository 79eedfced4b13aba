// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): wraps one content view; pulling it
// down calls the refresh listener, pulling it up or scrolling it to its end calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private int[] mPrimaryColors;
    private boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true;
    private boolean mRefreshing, mLoading, mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop, mRefreshHeight;
    private float mDownY;
    private int mDragging; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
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
        mContent = getChildAt(0);
        if (mContent != null) {
            mContent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) startLoadMore();
                    }
                });
            }
        }
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mHeader.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mFooter.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooter.getView().setVisibility(GONE);
        applyColors();
    }

    private void applyColors() {
        if (mPrimaryColors == null || mHeader == null) return;
        for (View v : new View[]{mHeader.getView(), mFooter.getView()}) {
            v.setBackgroundColor(mPrimaryColors[0]);
            if (mPrimaryColors.length > 1 && v instanceof TextView) ((TextView) v).setTextColor(mPrimaryColors[1]);
        }
    }

    private void setHeaderHeight(int height) {
        View header = mHeader.getView();
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mLoading && !mNoMoreData && !mRefreshing;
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
        if (mDragging == 0) {
            if (dy > mTouchSlop && canRefresh()) mDragging = 1;
            else if (dy < -mTouchSlop && canLoadMore() && mContent != null && !mContent.canScrollVertically(1)) mDragging = -1;
        }
        if (mDragging == 1) {
            int height = (int) Math.max(0, dy / 2);
            setHeaderHeight(height);
            mHeader.onStateChanged(height >= mRefreshHeight ? RefreshHeader.RELEASE_TO_REFRESH : RefreshHeader.PULLING);
        } else if (mDragging == -1) {
            mFooter.onStateChanged(RefreshFooter.PULLING);
            mFooter.getView().setVisibility(VISIBLE);
        }
    }

    private void release() {
        if (mDragging == 1) {
            if (mHeader.getView().getLayoutParams().height >= mRefreshHeight && mRefreshListener != null) {
                mRefreshing = true;
                setHeaderHeight(mRefreshHeight);
                mHeader.onStateChanged(RefreshHeader.REFRESHING);
                mRefreshListener.onRefresh(this);
            } else {
                setHeaderHeight(0);
            }
        } else if (mDragging == -1) {
            mFooter.getView().setVisibility(GONE);
            startLoadMore();
        }
        mDragging = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragTo(ev.getY() - mDownY);
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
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

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mHeader.onStateChanged(RefreshHeader.FINISHED);
        setHeaderHeight(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (!mNoMoreData) mFooter.getView().setVisibility(GONE);
        return this;
    }

    /** Ends loading and shows that nothing more comes; load-more is not called again. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        mFooter.onStateChanged(RefreshFooter.NO_MORE_DATA);
        mFooter.getView().setVisibility(VISIBLE);
        return this;
    }
}

