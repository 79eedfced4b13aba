/*
 * A switch drawn as a pill with a white knob. A tap goes through performClick, which flips the
 * state, redraws and then tells the listener. setOpen changes and redraws the state without
 * calling the listener, so code that syncs the switch from data does not echo a change back.
 */
package com.example.cn.sharing.zzc.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.cn.sharing.R;

/**
 * On/off switch. A tap flips it and tells the listener; setOpen only sets the state.
 */
public class SlideButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    // open at first: PersonalInfoActivity's is_delay starts at "1" to match
    private boolean mOpen = true;
    private OnSlideButtonChangeListener mListener;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOpen(boolean open) {
        mOpen = open;
        invalidate();
    }

    public void setOnSlideButtonChangeListener(OnSlideButtonChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener receives the new value.
        setOpen(!mOpen);
        if (mListener != null) mListener.onButtonChange(this, mOpen);
        // super.performClick still runs any plain click listener and the accessibility click
        // event.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 48 by 28 dp. resolveSize lets the parent's spec override it.
        setMeasuredDimension(resolveSize(GlobalUtil.dip2px(getContext(), 48), widthMeasureSpec),
                resolveSize(GlobalUtil.dip2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(mOpen ? getResources().getColor(R.color.themcolor) : 0xFFCCCCCC);
        // A corner radius of half the height rounds the ends into a pill.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob sits at the right end when open and the left end when closed. Its radius is 3
        // px less than half the height, which leaves a border of track around it.
        canvas.drawCircle(mOpen ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, mPaint);
    }

    public interface OnSlideButtonChangeListener {
        void onButtonChange(SlideButton slideButton, boolean open);
    }
}
