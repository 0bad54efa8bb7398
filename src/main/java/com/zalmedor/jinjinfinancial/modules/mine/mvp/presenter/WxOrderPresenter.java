/*
 * Requests a Wx order through WxOrderApi with the caller's parameters and passes the resulting
 * WXOrderBean to showWxOrder.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.WXOrderBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.WxOrderApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.WxOrderView;

import java.util.Map;

public class WxOrderPresenter extends BasePresenter<WxOrderView> {

    private final WxOrderApi model;

    public WxOrderPresenter(Context context) {
        this.model = new WxOrderApi(context);
    }

    /**
     * Always shows the spinner and hides it on both outcomes; failure reports nothing else, so on
     * failure the view sees only the spinner end.
     */
    public void loadWxOrder(Map<String, Object> loadParams) {
        view.showLoading();
        model.loadWxOrder(loadParams, new WxOrderApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleWxOrder((WXOrderBean) result);
            }

            public void handleWxOrder(WXOrderBean result) {
                view.hideLoading();
                view.showWxOrder(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
