/*
 * A ListView that honours an optional maximum height from its XML attributes and otherwise asks to
 * be as tall as its rows need. The cap is read once at construction and applied in every
 * onMeasure.
 */
package com.example.cn.sharing.commomWeight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.example.cn.sharing.R;

public class MyListView extends ListView {

    private float   xDistance, yDistance, xLast, yLast;
    /**
     * -1 means no cap; the value comes from index 0 of the MaxHeightRecyclerView styleable.
     */
    private int     mMaxHeight = -1;

    public MyListView(Context context) {
        super(context);
        initialize(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightRecyclerView);
        mMaxHeight = styledAttrs.getLayoutDimension(0, mMaxHeight);
        styledAttrs.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realHeightMeasureSpec;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a 300 px cap with 500 px offered measures with AT_MOST 300, while with 200 px
        // offered the cap is skipped and the else branch applies.
        if (mMaxHeight <= heightSize && mMaxHeight > -1) {
            realHeightMeasureSpec = MeasureSpec
                    .makeMeasureSpec(mMaxHeight,
                            MeasureSpec.AT_MOST);
        } else {
            // The size is shifted right by two so it fits beside the mode bits of a MeasureSpec.
            realHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, realHeightMeasureSpec);
    }
}
