/*
 * Requests a user's profile from the server by phone number and returns it through UserInfoModel's
 * callback. fetchUserInfo calls queryUserInfo on the shared ApiService and applies the project's
 * two scheduler transformers. It then subscribes a BaseObserver that forwards the MineInfo on
 * success. On failure it calls onFailure and discards the error.
 */
package com.zalmedor.jinjinfinancial.modules.home.remote;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.modules.main.model.UserInfoModel;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

public class MineInfoFetcher {
    private Context context;

    public MineInfoFetcher(Context context) {
        this.context = context;
    }

    /**
     * The phone string goes to queryUserInfo unchanged, with no check here for null or empty
     * values.
     */
    public void fetchUserInfo(String phone, final UserInfoModel.UserInfoCallback<MineInfo> callback) {
        RetrofitServiceManager.getInstance().create(ApiService.class)
                .queryUserInfo(phone)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver<MineInfo>(context) {
                    @Override
                    protected void onSuccess(MineInfo info) {
                        this.deliverInfo(info);
                    }

                    protected void deliverInfo(MineInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailure();
                    }
                });
    }
}
