/*
 * Backs an order list and order submission through one OrderApi. loadOrders passes OrderBean items
 * to OrderView with empty, items and finishLoading handling and a network-error path; commitOrder
 * submits an order and passes the CommitOrderBean to showCommitResult. Both methods share only the
 * model and the attached view, so no state is kept between calls.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.CommitOrderBean;
import com.zalmedor.jinjinfinancial.entity.OrderBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.OrderApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.OrderView;

import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderView> {

    private OrderApi model;

    public OrderPresenter(Context context) {
        this.model = new OrderApi(context);
    }

    /**
     * showProgress pairs showLoading with hideLoading on both outcomes; with false, neither is
     * called.
     */
    public void loadOrders(Map<String, Object> paramsMap, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.loadOrder(paramsMap, new OrderApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleOrder((OrderBean) result);
            }

            public void handleOrder(OrderBean result) {
                if (showProgress) {
                    view.hideLoading();
                }
                // getList() is dereferenced directly, so the response needs a list object; only
                // its items are checked, e.g. null items and an empty list both reach showEmpty.
                List<OrderBean.ListBean.ItemsBean> list = result.getList().getItems();
                if (list == null || list.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showItems(list);
                }

                view.finishLoading();
            }

            @Override
            public void onFailure() {
                if (showProgress) {
                    view.hideLoading();
                }
                // Failure calls showNetworkError but not finishLoading.
                view.showNetworkError();
            }
        });
    }

    /**
     * Always shows the spinner; failure hides it and reports nothing more.
     */
    public void commitOrder(Map<String, Object> paramsMap) {
        view.showLoading();
        model.commitOrder(paramsMap, new OrderApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleCommit((CommitOrderBean) result);
            }

            public void handleCommit(CommitOrderBean result) {
                view.hideLoading();
                view.showCommitResult(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
