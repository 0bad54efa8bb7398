/*
 * Loads today's customer list through TodayCustomerApi and routes it to TodayCustomerView: a null
 * or empty list goes to showEmpty, any other list goes to showItems, and success then signals
 * onRequestFinished. The callback instance is a ClientInfoApi.Callback, the same interface
 * ClientInfoPresenter passes to its own request.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.TodayCustomerBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.ClientInfoApi;
import com.zalmedor.jinjinfinancial.modules.mine.api.TodayCustomerApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.TodayCustomerView;

import java.util.List;
import java.util.Map;

public class TodayCustomerPresenter extends BasePresenter<TodayCustomerView> {
    private final TodayCustomerApi model;

    public TodayCustomerPresenter(Context context) {
        this.model = new TodayCustomerApi(context);
    }

    /**
     * showProgress gates showLoading and both hideLoading calls, e.g. false runs the request with
     * no spinner at all.
     */
    public void loadTodayCustomers(Map<String, Object> loadParams, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.loadTodayCustomer(loadParams, new ClientInfoApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleTodayCustomer((TodayCustomerBean) result);
            }

            public void handleTodayCustomer(TodayCustomerBean result) {
                if (showProgress) {
                    view.hideLoading();
                }

                // getTo() supplies the list straight from the bean; only null and size zero are
                // checked before showItems.
                List<TodayCustomerBean.ToBean> list = result.getTo();
                if (list == null || list.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showItems(list);
                }

                // Success ends with onRequestFinished on this view rather than a finishLoading
                // call.
                view.onRequestFinished();
            }

            @Override
            public void onFailure() {
                // Failure hides a shown spinner and calls showNetworkError, but not onRequestFinished.
                if (showProgress) {
                    view.hideLoading();
                }
                view.showNetworkError();
            }
        });
    }
}
