/*
 * Callbacks for an order list plus one for the result of committing an order, so a single screen
 * can both list and submit orders.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.CommitOrderBean;
import com.zalmedor.jinjinfinancial.entity.OrderBean;

import java.util.List;

public interface OrderView extends BaseView{
    void showItems(List<OrderBean.ListBean.ItemsBean> items);

    void showEmpty();

    void finishLoading();

    void showNetworkError();

    void showCommitResult(CommitOrderBean result);
}
