/*
 * Loads notices through NoticeRemoteSource and reports them to the attached NoticeView. On success
 * it chooses showEmpty or showItems and then calls finishLoading. On failure it only hides the
 * dialog and calls finishLoading, so neither list callback runs and the view's page state stays as
 * it was.
 */
package com.zalmedor.jinjinfinancial.modules.message.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.NoticeBean;
import com.zalmedor.jinjinfinancial.modules.message.remote.NoticeRemoteSource;
import com.zalmedor.jinjinfinancial.modules.message.view.NoticeView;

import java.util.List;
import java.util.Map;

/**
 * 功  能：通知消息
 */
public class NoticePresenter extends BasePresenter<NoticeView> {
    private final NoticeRemoteSource remoteSource;

    public NoticePresenter(Context context) {
        remoteSource = new NoticeRemoteSource(context);
    }

    public void loadNotices(Map<String, Object> map, boolean showLoading) {
        // Only loads flagged to show the dialog open it, and the success path hides it under the
        // same flag.
        if (showLoading) {
            view.showLoading();
        }
        remoteSource.fetchNotices(map, new NoticeRemoteSource.NoticeCallback() {
            @Override
            public void onSuccess(Object data) {
                handleNotices((NoticeBean) data);
            }

            public void handleNotices(NoticeBean data) {
                if (showLoading) {
                    view.hideLoading();
                }
                List<NoticeBean.MessageBean.ItemsBean> items = data.getMessage().getItems();
                // Null and empty lists are treated alike, so showEmpty runs for either.
                if (items == null || items.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showItems(items);
                }
                view.finishLoading();
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure hides the dialog even for silent loads.
                view.hideLoading();
                // Lets the view stop its refresh or load-more animation even though no data
                // arrived.
                view.finishLoading();
            }
        });
    }
}
