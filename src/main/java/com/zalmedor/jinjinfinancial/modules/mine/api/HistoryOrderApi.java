/*
 * Loads history-order data for a parameter map and passes it to a Callback. loadHistoryOrder
 * obtains ApiService from RetrofitServiceManager and applies the subscribe and observe
 * transformers from RxSchedulers. It subscribes a BaseObserver that casts the payload to
 * HistoryOrderBean and forwards it, or calls onFailure with no error detail.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.HistoryOrderBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

public class HistoryOrderApi {

    private Context context;

    public HistoryOrderApi(Context context) {
        this.context = context;
    }

    public void loadHistoryOrder(Map<String, Object> parameters, Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getHistoryOrder(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // Any payload that is not a HistoryOrderBean throws ClassCastException at
                        // this cast.
                        deliverHistory((HistoryOrderBean) obj);
                    }

                    protected void deliverHistory(HistoryOrderBean historyOrderBean){
                        callback.onSuccess(historyOrderBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * Only the success path carries data; failure is a bare signal.
     */
    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
