/*
 * Loads customer data for a parameter map and delivers it through ClientInfoApi's Callback,
 * because this class defines none of its own. The call goes through ApiService's getTodayCustomer
 * with both RxSchedulers transformers. A BaseObserver casts the payload to TodayCustomerBean, or
 * reports failure without the cause.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.TodayCustomerBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

public class TodayCustomerApi {

    /**
     * Kept only to construct the BaseObserver.
     */
    private Context context;

    public TodayCustomerApi(Context context) {
        this.context = context;
    }

    /**
     * Callers implement ClientInfoApi.Callback, whose onSuccess here receives a TodayCustomerBean
     * rather than a ClientInfo.
     */
    public void loadTodayCustomer(Map<String, Object> parameters, ClientInfoApi.Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getTodayCustomer(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        deliverCustomer((TodayCustomerBean) obj);
                    }

                    protected void deliverCustomer(TodayCustomerBean todayCustomerBean){
                        callback.onSuccess(todayCustomerBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // The error itself is not passed on.
                        callback.onFailure();
                    }
                });
    }
}
