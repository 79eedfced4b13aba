// Stand-in for SmartRefreshLayout: the classic text header. Pull-down refresh is left out here, so
// it is never shown.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }
}
