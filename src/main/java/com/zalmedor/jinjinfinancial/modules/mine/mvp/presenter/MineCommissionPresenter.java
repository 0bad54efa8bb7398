/*
 * Loads the user's commission items through MineCommissionApi and hands them to
 * MineCommissionView, using showEmptyView when there are no items and calling finishLoading after
 * either outcome. The callback object given to loadMineCommission is an ExtractDetailApi.Callback.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.MineCommissionBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.ExtractDetailApi;
import com.zalmedor.jinjinfinancial.modules.mine.api.MineCommissionApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.MineCommissionView;

import java.util.List;
import java.util.Map;

public class MineCommissionPresenter extends BasePresenter<MineCommissionView> {
    private final MineCommissionApi model;

    public MineCommissionPresenter(Context context) {
        this.model = new MineCommissionApi(context);
    }

    /**
     * showProgress decides only whether showLoading runs; hideLoading is called on both outcomes
     * even when nothing was shown.
     */
    public void loadMineCommissions(Map<String, Object> paramsMap, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.loadMineCommission(paramsMap, new ExtractDetailApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                // The Object result is cast to MineCommissionBean, and its items list is read
                // directly from the bean.
                handleMineCommission((MineCommissionBean) result);
            }

            public void handleMineCommission(MineCommissionBean result) {
                view.hideLoading();
                List<MineCommissionBean.ItemsBean> items = result.getItems();
                // A null or empty list routes to showEmptyView, so showItems always gets at least one
                // item.
                if (items == null || items.size() == 0) {
                    view.showEmptyView();
                } else {
                    view.showItems(items);
                }

                view.finishLoading();
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                // Failure only ends the loading state and shows no error or empty view.
                view.finishLoading();
            }
        });
    }
}
