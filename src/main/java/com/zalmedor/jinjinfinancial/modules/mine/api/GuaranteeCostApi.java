/*
 * Handles two guarantee-cost requests, a query and a take-back, that report to the same Callback
 * shape. queryGuaranteeCost2 passes the parameter map straight to ApiService, while
 * takeBackGuaranteeCost2 first serializes it to a JSON body. Both apply the RxSchedulers
 * transformers and subscribe their own BaseObserver. Unlike most callbacks in this package, this
 * Callback's failure method receives the Throwable, so callers can inspect why a request failed.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.entity.GuaranteeCostBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GuaranteeCostApi {

    private Context context;

    public GuaranteeCostApi(Context context) {
        this.context = context;
    }

    /**
     * The map is sent as a UTF-8 JSON body; for example, orderId=7 becomes {"orderId":7}. Success
     * delivers the payload cast to EmptyResult.
     */
    public void takeBackGuaranteeCost2(Map<String, Object> parameters, Callback callback){
        String json = com.alibaba.fastjson.JSON.toJSONString(parameters);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitServiceManager.getInstance().create(ApiService.class).takeBackGuaranteeCost(requestBody)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        EmptyResult emptyResult = (EmptyResult) obj;
                        deliverResult(emptyResult);
                    }

                    protected void deliverResult(EmptyResult bean){
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // The original Throwable is forwarded unchanged.
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Parameters go to ApiService as the map itself rather than as a JSON body. The reply is cast
     * to GuaranteeCostBean.
     */
    public void queryGuaranteeCost2(Map<String, Object> parameters, Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).queryGuaranteeCost(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        GuaranteeCostBean guaranteeCost = (GuaranteeCostBean) obj;
                        deliverCost(guaranteeCost);
                    }

                    protected void deliverCost(GuaranteeCostBean bean){
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailed(e);
                    }
                });
    }

    public interface Callback<T>{
        void onSuccess(T data);

        /**
         * Receives the same error that the observer's onFailed was given.
         */
        void onFailed(Throwable e);
    }
}
