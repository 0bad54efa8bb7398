/*
 * Callbacks for a client list screen: a page of items, an empty state, the end of loading, and a
 * network error.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.ClientInfo;

import java.util.List;

public interface ClientInfoView extends BaseView{
    void showItems(List<ClientInfo.ListBean.ItemsBean> items);

    void showEmpty();

    void finishLoading();

    void showNetworkError();
}
