/*
 * Loads a page of client records through ClientInfoApi and routes the result to ClientInfoView: a
 * null or empty item list goes to showEmpty, any other list goes to showItems, and finishLoading
 * follows. The showProgress flag, captured by the callback, keeps showLoading and hideLoading
 * paired, so a call can run with no spinner at all.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ClientInfo;
import com.zalmedor.jinjinfinancial.modules.mine.api.ClientInfoApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ClientInfoView;

import java.util.List;
import java.util.Map;

public class ClientInfoPresenter extends BasePresenter<ClientInfoView> {

    private final ClientInfoApi model;

    public ClientInfoPresenter(Context context) {
        this.model = new ClientInfoApi(context);
    }

    /**
     * showProgress must be effectively final because the anonymous callback reads it later; it
     * decides both the show and the hide.
     */
    public void loadClientInfo(Map<String, Object> loadParams, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.loadClient(loadParams, new ClientInfoApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleClientInfo((ClientInfo) result);
            }

            public void handleClientInfo(ClientInfo result) {
                if (showProgress) {
                    view.hideLoading();
                }

                // getList() is dereferenced without a check, so the response must carry a list
                // object even when its items are null; only the items are null-checked.
                List<ClientInfo.ListBean.ItemsBean> list = result.getList().getItems();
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
                // Failure reports through showNetworkError and skips finishLoading.
                view.showNetworkError();
            }
        });
    }
}
