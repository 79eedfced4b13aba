/*
 * Draws a five-star score bar. onMeasure asks for five 14 dp stars with quarter-star gaps. onDraw
 * builds each star as a ten-point path, paints it grey, then clips to the filled fraction and
 * paints it again in amber.
 */
package com.example.cn.sharing.zzc.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, filled up to the score set by setStar (0 to 5, fractions fill part of a star).
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mStarCount;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // The score is clamped, so 7 becomes 5 and -1 becomes 0.
        mStarCount = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = GlobalUtil.dip2px(getContext(), 14);
        // With a star size of 42 px the requested width is 42*5 + 10*4 = 250, because 42/4 uses
        // integer division and gives 10.
        setMeasuredDimension(resolveSize(size * COUNT + size / 4 * (COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        // This is the distance between the left edges of neighbouring stars. For a 250 by 42 view
        // it is (250 - 42) / 4 = 52.
        float step = (getWidth() - size) / (COUNT - 1);
        for (int i = 0; i < COUNT; i++) {
            mStar.reset();
            for (int p = 0; p < 10; p++) {
                // Points are 36 degrees apart, starting at -90 degrees so the first tip points
                // straight up.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                // Even points lie on the outer radius (half the height) and odd points on the
                // inner radius (a fifth of the height).
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = i * step + size / 2 + (float) (r * Math.cos(angle));
                float y = size / 2 + (float) (r * Math.sin(angle));
                if (p == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
            }
            mStar.close();
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            // For a score of 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and star 4 gets -0.5, so
            // star 4 is skipped.
            float fill = Math.min(1, mStarCount - i);
            if (fill > 0) {
                canvas.save();
                // The clip starts at the star's left edge and covers size*fill pixels, so part of
                // the star shows amber.
                canvas.clipRect(i * step, 0, i * step + size * fill, size);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }
}
