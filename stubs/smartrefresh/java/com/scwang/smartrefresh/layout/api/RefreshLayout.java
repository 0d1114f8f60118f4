// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the type the listeners get.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
