/*
 * Posts customer data to the server as a JSON body and reports the outcome through a two-method
 * callback. submitCustomer serializes the parameter map and calls addCustomer on the ApiService
 * from the shared RetrofitServiceManager. It then applies the project's subscribe and observe
 * scheduler transformers. Last, it subscribes a BaseObserver that forwards success or failure to
 * the caller.
 */
package com.zalmedor.jinjinfinancial.modules.home.remote;

import android.content.Context;

import com.zalmedor.jinjinfinancial.utils.JsonUtils;
import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerSubmitter {
    private Context context;

    public CustomerSubmitter(Context context) {
        this.context = context;
    }

    public void submitCustomer(Map<String, Object> params, final CustomerCallback callback) {
        // The whole map becomes one JSON string sent with an explicit UTF-8 charset, so every
        // value must be something JsonUtils can serialize.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJsonString(params));
        RetrofitServiceManager.getInstance().create(ApiService.class)
                .addCustomer(requestBody)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver<EmptyResult>(context) {
                    @Override
                    protected void onSuccess(EmptyResult result) {
                        this.deliverResult(result);
                    }

                    protected void deliverResult(EmptyResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailed();
                    }
                });
    }

    /**
     * Result sink for submitCustomer, where T is the success payload type. The observer here
     * always supplies an EmptyResult.
     */
    public interface CustomerCallback<T> {
        void onSuccess(T data);
        void onFailed();
    }
}
