// Stand-in for SmartRefreshLayout: the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    int PULLING = 0, LOADING = 1, NO_MORE_DATA = 2;

    View getView();

    void onStateChanged(int state);
}
