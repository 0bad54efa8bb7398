/*
 * Callbacks through which a presenter fills a commission list, reports that it is empty, or ends
 * loading.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.MineCommissionBean;

import java.util.List;

/**
 * Contract for the commission list.
 */
public interface MineCommissionView extends BaseView{
    void showItems(List<MineCommissionBean.ItemsBean> items);

    void showEmptyView();

    void finishLoading();
}
