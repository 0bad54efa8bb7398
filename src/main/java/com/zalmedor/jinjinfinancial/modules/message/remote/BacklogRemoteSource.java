/*
 * Sends the backlog request with the given parameter map through an ApiService from
 * RetrofitServiceManager. It applies the subscribe and observe schedulers from RxSchedulers and
 * forwards the outcome to a BacklogCallback. Success casts the payload to BacklogDataBean before
 * passing it on, while failure reaches the callback as onError without the Throwable.
 */
package com.zalmedor.jinjinfinancial.modules.message.remote;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.BacklogDataBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

/**
 * 功  能：待办
 */
public class BacklogRemoteSource {
    private Context context;

    public BacklogRemoteSource(Context context) {
        this.context = context;
    }

    public void fetchBacklog(Map<String, Object> map, BacklogCallback callback) {
        // A new service proxy is created from the shared manager instance on every call.
        RetrofitServiceManager
                .getInstance()
                .create(ApiService.class)
                .getBacklogData(map)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        // A payload of any other type throws ClassCastException here.
                        handleSuccess((BacklogDataBean) data);
                    }

                    protected void handleSuccess(BacklogDataBean backlogDatabean) {
                        callback.onSuccess(backlogDatabean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onError();
                    }
                });
    }

    /**
     * The caller in this document uses the raw type, so T is erased to Object.
     */
    public interface BacklogCallback<T> {
        void onSuccess(T data);

        void onError();
    }
}
