/*
 * Fetches client information for a parameter map and hands the result to a caller-supplied
 * Callback. loadClient gets ApiService from RetrofitServiceManager, applies the RxSchedulers
 * subscribe and observe transformers, and subscribes a BaseObserver. On success the observer casts
 * the payload to ClientInfo and forwards it; on failure it reports without the cause.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.ClientInfo;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

public class ClientInfoApi {

    /**
     * Kept only so that each request's BaseObserver can be built with it.
     */
    private Context context;

    public ClientInfoApi(Context context) {
        this.context = context;
    }

    public void loadClient(Map<String, Object> parameters, Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getClient(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // Any payload that is not a ClientInfo fails this cast with a
                        // ClassCastException.
                        deliverClient((ClientInfo) obj);
                    }

                    protected void deliverClient(ClientInfo clientInfo){
                        callback.onSuccess(clientInfo);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // The Throwable is dropped, so callers learn only that the request failed.
                        callback.onFailure();
                    }
                });
    }

    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
