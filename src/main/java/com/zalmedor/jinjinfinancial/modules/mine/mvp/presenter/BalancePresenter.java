/*
 * Runs a withdrawal request through ExtractMoneyApi and hands the returned BalanceBean to
 * BalanceView, keeping the spinner up while the request is pending.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.BalanceBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.ExtractMoneyApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.BalanceView;

import java.util.Map;

public class BalancePresenter extends BasePresenter<BalanceView> {

    private ExtractMoneyApi model;

    public BalancePresenter(Context context) {
        this.model = new ExtractMoneyApi(context);
    }

    /**
     * paramsMap is passed through unchanged. The spinner goes up first and comes down on either
     * outcome, and failure reports nothing else to the view.
     */
    public void extractMoney(Map<String, Object> paramsMap) {
        view.showLoading();
        model.extractMoney(paramsMap, new ExtractMoneyApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                // The Object result is cast to BalanceBean before showBalance sees it.
                handleBalance((BalanceBean) result);
            }

            public void handleBalance(BalanceBean result) {
                view.hideLoading();
                view.showBalance(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
