/*
 * Callbacks for a historical-deal list: items, empty state, end of loading, and a network error,
 * the same shape as the client list contract.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.HistoryOrderBean;

import java.util.List;

public interface HistoryOrderView extends BaseView{
    void showItems(List<HistoryOrderBean.HistoricalDealCBean.ItemsBean> items);

    void showEmpty();

    void finishLoading();

    void showNetworkError();
}
