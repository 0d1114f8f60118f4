// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a frame around one content
// view (usable in XML) that keeps the refresh / load-more state and calls the listeners. There is no pull
// gesture or header/footer drawing: autoRefresh() and autoLoadMore() stand for the user's pull and call the
// listener from the main looper, as the library does once its animation ends.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Obfuscated name of {@link #setOnRefreshLoadMoreListener}. */
    public SmartRefreshLayout a(OnRefreshLoadMoreListener listener) {
        return setOnRefreshLoadMoreListener(listener);
    }

    /** The user's pull down: starts refreshing and calls onRefresh; false while refreshing or loading. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** The user's pull up: starts loading and calls onLoadMore; false while busy or after "no more data". */
    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData) {
            return false;
        }
        loading = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** finishRefresh(): a successful refresh. */
    public SmartRefreshLayout c() {
        return u(true);
    }

    /** finishLoadMore(): a successful load. */
    public SmartRefreshLayout d() {
        return v(true);
    }

    /** finishLoadMoreWithNoMoreData(): ends loading and stops further loads until a successful refresh. */
    public SmartRefreshLayout f() {
        loading = false;
        noMoreData = true;
        return this;
    }

    /** finishRefresh(boolean success): a successful refresh also clears "no more data". */
    public SmartRefreshLayout u(boolean success) {
        refreshing = false;
        if (success) {
            noMoreData = false;
        }
        return this;
    }

    /** finishLoadMore(boolean success). */
    public SmartRefreshLayout v(boolean success) {
        loading = false;
        return this;
    }
}
