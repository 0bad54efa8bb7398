/*
 * Fetches the app's update information from the server through the Retrofit ApiService and hands
 * the result to a caller-supplied callback. The request chain is built and subscribed in one call,
 * and BaseObserver splits the outcome into onSuccess, which passes the UpdateBean on, and
 * onFailed, which reports a failure with no details.
 */
package com.zalmedor.jinjinfinancial.modules.main.model;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.UpdateBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

public class UpdateModel {

    /**
     * Passed to BaseObserver for each request; kept only for that.
     */
    private Context context;

    public UpdateModel(Context context) {
        this.context = context;
    }


    /**
     * Each call starts a new request. The callback is taken as a raw type, so callers get the bean
     * as Object and must cast it.
     */
    public void checkUpdate(UpdateCallback callback) {
        RetrofitServiceManager.getInstance()
                .create(ApiService.class)
                .getUpdateInfo()
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver<UpdateBean>(context) {
                    @Override
                    protected void onSuccess(UpdateBean updateBean) {
                        deliverUpdate(updateBean);
                    }

                    // Forwards the parsed bean unchanged; nothing is checked or cached here.
                    protected void deliverUpdate(UpdateBean updateBean) { callback.onSuccess(updateBean); }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * onFailure carries no error, so callers cannot tell one failure cause from another.
     */
    public interface UpdateCallback<T> {
        void onSuccess(T result);
        void onFailure();
    }
}
