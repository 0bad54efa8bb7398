/*
 * Loads a user's profile from the server by user name and reports it through a callback. The
 * Retrofit call is composed with the shared RxSchedulers transformers and subscribed with a
 * BaseObserver, whose onSuccess forwards the MineInfo and whose onFailed only signals that the
 * request did not succeed.
 */
package com.zalmedor.jinjinfinancial.modules.main.model;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

public class UserInfoModel {
    /**
     * Handed to each BaseObserver created by getUserInfo.
     */
    private Context context;

    public UserInfoModel(Context context) {
        this.context = context;
    }


    /**
     * userName is passed straight to queryUserInfo. Each call sends a fresh request, so
     * overlapping calls can answer in any order.
     */
    public void getUserInfo(String userName, UserInfoCallback<MineInfo> callback) {
        RetrofitServiceManager.getInstance()
                .create(ApiService.class)
                .queryUserInfo(userName)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver<MineInfo>(context) {
                    @Override
                    protected void onSuccess(MineInfo mineInfo) {
                        deliverUserInfo(mineInfo);
                    }

                    // Passes the MineInfo on as received, without any null check.
                    protected void deliverUserInfo(MineInfo mineInfo) { callback.onSuccess(mineInfo); }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * onFailure drops the Throwable, so callers learn only that the load failed.
     */
    public interface UserInfoCallback<T> {
        void onSuccess(T result);
        void onFailure();
    }
}
