/*
 * Loads a user's profile details by phone number and passes them to MineView. loadUserInfo shows
 * loading and asks MineInfoFetcher for the data. It hides loading on both outcomes, and it calls
 * showMineInfo only on success. The view must already be set before the call.
 */
package com.zalmedor.jinjinfinancial.modules.home.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.modules.home.remote.MineInfoFetcher;
import com.zalmedor.jinjinfinancial.modules.home.view.MineView;
import com.zalmedor.jinjinfinancial.modules.main.model.UserInfoModel;

public class MinePresenter extends BasePresenter<MineView> {
    private final MineInfoFetcher infoFetcher;
    private Context context;

    public MinePresenter(Context context) {
        this.context = context;
        infoFetcher = new MineInfoFetcher(context);
    }

    public void loadUserInfo(String phone) {
        this.view.showLoading();
        // The success path casts the payload to MineInfo, which is the type the fetcher's observer
        // yields. On failure the view only stops loading and is given no new data.
        this.infoFetcher.fetchUserInfo(phone, new UserInfoModel.UserInfoCallback() {
            @Override
            public void onSuccess(Object data) {
                this.onInfoLoaded((MineInfo) data);
            }

            public void onInfoLoaded(MineInfo info) {
                MinePresenter.this.view.hideLoading();
                MinePresenter.this.view.showMineInfo(info);
            }

            @Override
            public void onFailure() {
                MinePresenter.this.view.hideLoading();
            }
        });
    }
}
