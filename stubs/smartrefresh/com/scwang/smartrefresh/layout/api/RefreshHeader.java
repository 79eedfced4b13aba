// Stand-in for SmartRefreshLayout: the header a creator makes. Pull-down refresh is left out here,
// so no header is ever shown.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
