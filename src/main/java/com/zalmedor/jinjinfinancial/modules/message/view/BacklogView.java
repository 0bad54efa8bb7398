/*
 * Callbacks through which a backlog list screen receives a page of items, an empty result, a
 * network failure or the end of loading.
 */
package com.zalmedor.jinjinfinancial.modules.message.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.BacklogDataBean;

import java.util.List;

public interface BacklogView extends BaseView {

    void showItems(List<BacklogDataBean.PageResultBean.ItemsBean> items);

    void finishLoading();

    void showEmpty();

    void showNetError();
}
