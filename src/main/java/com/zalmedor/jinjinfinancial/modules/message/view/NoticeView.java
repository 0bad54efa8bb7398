/*
 * Callbacks a notice list screen receives: a page of items, an empty result and the end of
 * loading, without a network-error callback.
 */
package com.zalmedor.jinjinfinancial.modules.message.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.NoticeBean;

import java.util.List;

public interface NoticeView extends BaseView {
    void showItems(List<NoticeBean.MessageBean.ItemsBean> items);

    void finishLoading();

    void showEmpty();
}
