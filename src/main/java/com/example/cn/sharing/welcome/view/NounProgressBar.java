/*
 * A ProgressBar whose only constructor applies the platform horizontal style attribute, so layouts
 * need not set it.
 */
package com.example.cn.sharing.welcome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of a group buy.
 */
public class NounProgressBar extends ProgressBar {

    public NounProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
