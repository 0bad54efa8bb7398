/*
 * Callbacks for today's customer list: items, an empty state, a request-finished signal, and a
 * network error.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.TodayCustomerBean;

import java.util.List;

public interface TodayCustomerView extends BaseView{
    void showItems(List<TodayCustomerBean.ToBean> data);

    void showEmpty();

    void onRequestFinished();

    void showNetworkError();
}
