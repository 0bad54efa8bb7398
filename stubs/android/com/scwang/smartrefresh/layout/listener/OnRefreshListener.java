// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls the list down to refresh it.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
