package com.zalmedor.jinjinfinancial.modules.mine.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.ClientInfo;

import java.util.List;

/**
 * Contract for the client list with list loading and empty states.
 */
public interface ClientInfoView extends BaseView{
    void showItems(List<ClientInfo.ListBean.ItemsBean> items);

    void showListLoading();

    void hideListLoading();

    void showEmpty();
}
