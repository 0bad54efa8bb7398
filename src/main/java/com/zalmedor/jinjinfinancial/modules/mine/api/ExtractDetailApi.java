/*
 * Requests extraction detail records for a parameter map and passes the typed result to a
 * Callback. loadExtractDetail builds the ApiService call through RetrofitServiceManager and
 * applies both RxSchedulers transformers. An anonymous BaseObserver then casts the payload to
 * ExtractDetailBean and forwards it, or calls onFailure without the error.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.ExtractDetailBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

public class ExtractDetailApi {

    private Context context;

    public ExtractDetailApi(Context context) {
        this.context = context;
    }

    public void loadExtractDetail(Map<String, Object> parameters, Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getExtractDetail(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The cast assumes the observer's payload is an ExtractDetailBean; any
                        // other type throws ClassCastException here.
                        deliverDetail((ExtractDetailBean) obj);
                    }

                    protected void deliverDetail(ExtractDetailBean bean){
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // The error object is not handed on; onFailure takes no arguments.
                        callback.onFailure();
                    }
                });
    }

    /**
     * MineCommissionApi also reuses this interface for its own results.
     */
    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
