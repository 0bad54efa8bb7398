/*
 * Fetches share information through ShareInfoApi with no parameters and gives the ShareInfoBean to
 * ShareInfoView, keeping the spinner up while the request is pending.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ShareInfoBean;
import com.zalmedor.jinjinfinancial.modules.mine.api.ShareInfoApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ShareInfoView;

public class ShareInfoPresenter extends BasePresenter<ShareInfoView> {

    private final ShareInfoApi model;

    public ShareInfoPresenter(Context context) {
        this.model = new ShareInfoApi(context);
    }

    /**
     * Always shows the spinner; both outcomes hide it, and failure shows nothing else.
     */
    public void loadShareInfo() {
        view.showLoading();
        model.loadShareInfo(new ShareInfoApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                // The Object result is cast to ShareInfoBean; any other type would throw
                // ClassCastException inside the callback.
                handleShareInfo((ShareInfoBean) result);
            }

            public void handleShareInfo(ShareInfoBean result) {
                view.hideLoading();
                view.showShareInfo(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
