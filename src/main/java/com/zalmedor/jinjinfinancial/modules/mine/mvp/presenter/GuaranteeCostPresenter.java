/*
 * Handles the guarantee cost screen with two GuaranteeCostApi requests: a query whose
 * GuaranteeCostBean goes to showGuaranteeCost, and a take-back submission whose success is
 * signalled through showEmpty. In this callback the failure method receives the Throwable, which
 * is handed to the view's onFailed after the spinner is hidden.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.entity.GuaranteeCostBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.GuaranteeCostApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.GuaranteeCostView;

import java.util.Map;

public class GuaranteeCostPresenter extends BasePresenter<GuaranteeCostView> {
    private final GuaranteeCostApi model;

    public GuaranteeCostPresenter(Context context) {
        this.model = new GuaranteeCostApi(context);
    }

    /**
     * showProgress gates only showLoading; both outcomes call hideLoading, so with showProgress
     * false hideLoading still runs.
     */
    public void loadGuaranteeCost(Map<String, Object> loadParams, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        // The Object result from queryGuaranteeCost2 is cast to GuaranteeCostBean before the view
        // sees it.
        model.queryGuaranteeCost2(loadParams, new GuaranteeCostApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleGuaranteeCost((GuaranteeCostBean) result);
            }

            public void handleGuaranteeCost(GuaranteeCostBean result) {
                view.hideLoading();
                view.showGuaranteeCost(result);
            }

            @Override
            public void onFailed(Throwable e) {
                view.hideLoading();
                // The same Throwable passes through unchanged, leaving the view to decide how to
                // report it.
                view.onFailed(e);
            }
        });
    }

    /**
     * Always shows the spinner. On success the EmptyResult body is not read; only
     * showEmpty is called.
     */
    public void submitRequest(Map<String, Object> loadParams) {
        view.showLoading();
        model.takeBackGuaranteeCost2(loadParams, new GuaranteeCostApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((EmptyResult) result);
            }

            public void handleResult(EmptyResult result) {
                view.hideLoading();
                view.showEmpty();
            }

            @Override
            public void onFailed(Throwable e) {
                view.hideLoading();
                view.onFailed(e);
            }
        });
    }

}
