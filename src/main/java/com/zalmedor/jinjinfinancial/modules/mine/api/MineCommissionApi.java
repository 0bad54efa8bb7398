/*
 * Loads commission data for a parameter map and delivers it through ExtractDetailApi's Callback,
 * because this class declares none of its own. The request goes through ApiService with both
 * RxSchedulers transformers. A BaseObserver casts the payload to MineCommissionBean, or calls
 * onFailure.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.MineCommissionBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

public class MineCommissionApi {

    /**
     * Passed to each BaseObserver.
     */
    private Context context;

    public MineCommissionApi(Context context) {
        this.context = context;
    }

    /**
     * Callers must implement ExtractDetailApi.Callback; here its onSuccess receives a
     * MineCommissionBean, not an ExtractDetailBean.
     */
    public void loadMineCommission(Map<String, Object> parameters, ExtractDetailApi.Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getMineCommission(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        deliverCommission((MineCommissionBean) obj);
                    }

                    protected void deliverCommission(MineCommissionBean mineCommissionBean){
                        callback.onSuccess(mineCommissionBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // The Throwable is discarded before it reaches the caller.
                        callback.onFailure();
                    }
                });
    }
}
