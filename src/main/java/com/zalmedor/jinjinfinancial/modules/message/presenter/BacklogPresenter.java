/*
 * Loads backlog items through BacklogRemoteSource and reports them to the attached BacklogView.
 * The parameter map is passed on unchanged and an optional loading dialog covers the request. On
 * success the view gets showEmpty or showItems followed by finishLoading. On failure it gets
 * showNetError.
 */
package com.zalmedor.jinjinfinancial.modules.message.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.BacklogDataBean;
import com.zalmedor.jinjinfinancial.modules.message.remote.BacklogRemoteSource;
import com.zalmedor.jinjinfinancial.modules.message.view.BacklogView;

import java.util.List;
import java.util.Map;

/**
 * 功  能：待办
 */
public class BacklogPresenter extends BasePresenter<BacklogView> {
    private final BacklogRemoteSource remoteSource;

    public BacklogPresenter(Context context) {
        this.remoteSource = new BacklogRemoteSource(context);
    }

    public void loadBacklog(Map<String, Object> map, final boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        // The callback is created with the raw type, so onSuccess receives Object and casts it to
        // BacklogDataBean.
        remoteSource.fetchBacklog(map, new BacklogRemoteSource.BacklogCallback() {
            @Override
            public void onSuccess(Object data) {
                handleBacklog((BacklogDataBean) data);
            }

            public void handleBacklog(BacklogDataBean data) {
                view.hideLoading();
                if (showLoading) {
                    view.hideLoading();
                }
                List<BacklogDataBean.PageResultBean.ItemsBean> items = data.getPageResult().getItems();
                // A null list and an empty list both count as empty.
                if (items == null || items.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showItems(items);
                }
                view.finishLoading();
            }

            @Override
            public void onError() {
                if (showLoading) {
                    view.hideLoading();
                }
                // Unlike the success path, failure does not call finishLoading.
                view.showNetError();
            }
        });
    }
}
