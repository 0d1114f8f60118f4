// Replacement for SmartRefreshLayout 1.x (not served). The code implements it under the obfuscated names
// a(RefreshLayout) = onLoadMore and b(RefreshLayout) = onRefresh: each of a pair calls the other, so an
// implementation overrides one name of each pair.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    default void b(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
