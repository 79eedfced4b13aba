// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): what a header or footer creator may call.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
