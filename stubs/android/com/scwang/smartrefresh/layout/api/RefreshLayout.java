// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as the refresh and load-more listeners receive it. The app calls nothing on it.
 */
public interface RefreshLayout {
}
