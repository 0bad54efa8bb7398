/*
 * Submits a money-extraction request as a JSON body and returns the resulting BalanceBean through
 * a Callback. extractMoney serializes the parameter map with fastjson and wraps it in an OkHttp
 * RequestBody. It sends the body through ApiService and lets a BaseObserver cast and forward the
 * balance, or report failure without the cause.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.BalanceBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExtractMoneyApi {

    private Context context;

    public ExtractMoneyApi(Context context) {
        this.context = context;
    }

    public void extractMoney(Map<String, Object> parameters, Callback callback){
        // fastjson turns the whole map into one JSON object; for example, a map holding amount=100
        // yields {"amount":100}, and entries with null values are left out by default.
        String json = com.alibaba.fastjson.JSON.toJSONString(parameters);
        // The charset in the media type makes OkHttp encode the string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitServiceManager.getInstance().create(ApiService.class).extractMoney(requestBody)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        deliverBalance((BalanceBean) obj);
                    }

                    protected void deliverBalance(BalanceBean bean){
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // Only a bare failure signal reaches the caller; the Throwable stays here.
                        callback.onFailure();
                    }
                });
    }

    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
