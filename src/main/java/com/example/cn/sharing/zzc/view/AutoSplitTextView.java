/*
 * A TextView that breaks lines at any character. onMeasure first measures normally. It then
 * rebuilds the text with a break before each character that would pass the content width, and
 * measures again only when the text changed. Because setText replaces the text with a plain
 * String, any spans are dropped.
 */
package com.example.cn.sharing.zzc.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its lines at any character, not only between words.
 */
public class AutoSplitTextView extends TextView {

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width, or no room left after padding, there is no limit to split
        // against.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width <= 0) return;
        String text = getText().toString();
        String split = split(text, getPaint(), width);
        // Text that is already split yields itself on the next pass, so the second setText does
        // not loop.
        if (!split.equals(text)) {
            setText(split);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // Puts a line break before each character that would pass the width.
    private static String split(String text, TextPaint paint, int width) {
        StringBuilder sb = new StringBuilder();
        // The limit of -1 keeps trailing empty lines; for example, "a\n" splits into "a" and "".
        for (String line : text.split("\n", -1)) {
            if (sb.length() > 0) sb.append('\n');
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float w = paint.measureText(String.valueOf(c));
                // With a width of 100 and 40 px characters, the third character would reach 120,
                // so a break goes before it. The lineWidth > 0 test lets a single character wider
                // than the limit stay alone on its line without adding an empty line first.
                if (lineWidth + w > width && lineWidth > 0) {
                    sb.append('\n');
                    lineWidth = 0;
                }
                sb.append(c);
                lineWidth += w;
            }
        }
        return sb.toString();
    }
}
