/*
 * Fetches historical deal orders through HistoryOrderApi and routes them to HistoryOrderView: null
 * or empty items call showEmpty, any others call showItems, and finishLoading follows.
 * showProgress is read both when starting and in the success callback, so a call made without a
 * spinner does not hide one on success.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.HistoryOrderBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.HistoryOrderApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.HistoryOrderView;

import java.util.List;
import java.util.Map;

public class HistoryOrderPresenter extends BasePresenter<HistoryOrderView> {
    private final HistoryOrderApi model;

    public HistoryOrderPresenter(Context context) {
        this.model = new HistoryOrderApi(context);
    }

    /**
     * With showProgress false no spinner is shown and success skips hideLoading, while failure
     * still calls it.
     */
    public void loadHistoryOrders(Map<String, Object> loadParams, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.loadHistoryOrder(loadParams, new HistoryOrderApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleHistoryOrder((HistoryOrderBean) result);
            }

            public void handleHistoryOrder(HistoryOrderBean result) {
                if (showProgress) {
                    view.hideLoading();
                }

                // The response must carry a historicalDealC object, as getItems is called on it
                // directly; only the items list is checked for null or size zero.
                List<HistoryOrderBean.HistoricalDealCBean.ItemsBean> list = result.getHistoricalDealC().getItems();
                if (list == null || list.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showItems(list);
                }

                view.finishLoading();
            }

            @Override
            public void onFailure() {
                // Failure never calls finishLoading, so the view has to end its refresh state in
                // showNetworkError.
                view.hideLoading();
                view.showNetworkError();
            }
        });
    }
}
