/*
 * Callbacks for a commission-flow list: the items to show, an empty state, and a signal that
 * loading has ended.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.ExtractDetailBean;

import java.util.List;

public interface ExtractDetailView extends BaseView{
    void showItems(List<ExtractDetailBean.CommissionFlowsBean> items);

    void showEmpty();

    void finishLoading();
}
