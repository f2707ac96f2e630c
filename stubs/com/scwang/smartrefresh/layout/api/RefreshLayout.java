// Stand-in for SmartRefreshLayout's RefreshLayout interface (what the listeners are handed).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishLoadMoreWithNoMoreData();

    void setEnableLoadMore(boolean enabled);
}
