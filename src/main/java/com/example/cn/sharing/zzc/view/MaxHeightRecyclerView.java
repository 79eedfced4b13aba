/*
 * Caps a RecyclerView's height at its maxHeight attribute by rewriting the height spec before
 * RecyclerView measures.
 */
package com.example.cn.sharing.zzc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.example.cn.sharing.R;

/**
 * A RecyclerView no taller than its maxHeight attribute (no cap when unset).
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default of 0 switches the cap off.
        mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(heightSpec);
        // For example, with maxHeight 300, a spec of EXACTLY 500 or UNSPECIFIED becomes AT_MOST
        // 300, while AT_MOST 200 is kept. EXACTLY specs above the cap become AT_MOST, so the list
        // can end up shorter than 300.
        if (mMaxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > mMaxHeight)) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
