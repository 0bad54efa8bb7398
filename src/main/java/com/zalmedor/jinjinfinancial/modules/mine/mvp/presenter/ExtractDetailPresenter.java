/*
 * Loads commission flow records through ExtractDetailApi and feeds them to ExtractDetailView,
 * choosing showEmpty for a null or empty list and showItems otherwise. finishLoading is called on
 * both success and failure, so the view's load state ends either way.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ExtractDetailBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.ExtractDetailApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ExtractDetailView;

import java.util.List;
import java.util.Map;

public class ExtractDetailPresenter extends BasePresenter<ExtractDetailView> {

    private ExtractDetailApi model;

    public ExtractDetailPresenter(Context context) {
        this.model = new ExtractDetailApi(context);
    }

    /**
     * showProgress gates only showLoading; hideLoading runs in both callbacks regardless, e.g. a
     * call with showProgress false still calls hideLoading.
     */
    public void loadExtractDetail(Map<String, Object> paramsMap, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.loadExtractDetail(paramsMap, new ExtractDetailApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleExtractDetail((ExtractDetailBean) result);
            }

            public void handleExtractDetail(ExtractDetailBean result) {
                view.hideLoading();
                List<ExtractDetailBean.CommissionFlowsBean> commissionFlows = result.getCommissionFlows();
                if (commissionFlows == null || commissionFlows.size() == 0) {
                    view.showEmpty();
                } else {
                    view.showItems(commissionFlows);
                }

                view.finishLoading();
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                // Failure shows no error and no empty state; it only ends the loading state.
                view.finishLoading();
            }
        });
    }
}
