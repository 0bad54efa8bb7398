/*
 * Sends the notice request with the given parameter map through an ApiService from
 * RetrofitServiceManager. It applies the subscribe and observe schedulers from RxSchedulers and
 * forwards the outcome to a NoticeCallback. Success casts the payload to NoticeBean before handing
 * it on, and failure passes the Throwable to onFailed.
 */
package com.zalmedor.jinjinfinancial.modules.message.remote;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.NoticeBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

/**
 * 功  能：通知消息
 */
public class NoticeRemoteSource {
    private Context context;

    public NoticeRemoteSource(Context context) {
        this.context = context;
    }

    public void fetchNotices(Map<String, Object> map, NoticeCallback callback) {
        // A new service proxy is created from the shared manager instance on every call.
        RetrofitServiceManager
                .getInstance()
                .create(ApiService.class)
                .getNoticeData(map)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object data) {
                        // A payload of any other type throws ClassCastException here.
                        handleSuccess((NoticeBean) data);
                    }

                    protected void handleSuccess(NoticeBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * The caller in this document uses the raw type, so T is erased to Object.
     */
    public interface NoticeCallback<T> {
        void onSuccess(T data);

        void onFailed(Throwable e);
    }
}
