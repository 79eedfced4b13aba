// Stand-in for SmartRefreshLayout: the view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    int PULLING = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, FINISHED = 3;

    View getView();

    void onStateChanged(int state);
}
