package com.zalmedor.jinjinfinancial.modules.mine.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.MineCommissionBean;

import java.util.List;

/**
 * Contract for the commission list; it has no empty state of its own.
 */
public interface MineCommissionView extends BaseView{
    void showItems(List<MineCommissionBean.ItemsBean> items);

    void showListLoading();

    void hideListLoading();
}
