/*
 * Reads and submits orders, with both calls sharing one Callback shape. loadOrder sends the
 * parameter map directly through ApiService and yields an OrderBean. commitOrder serializes the
 * map to a UTF-8 JSON body first and yields a CommitOrderBean. Each call applies both RxSchedulers
 * transformers and subscribes its own BaseObserver, so the two requests run independently and
 * report to whichever Callback was passed.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.CommitOrderBean;
import com.zalmedor.jinjinfinancial.entity.OrderBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderApi {

    private Context context;

    public OrderApi(Context context) {
        this.context = context;
    }

    /**
     * The map is handed to ApiService as is, and success delivers the payload cast to OrderBean.
     */
    public void loadOrder(Map<String, Object> parameters, Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getOrder(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        deliverOrder((OrderBean) obj);
                    }

                    protected void deliverOrder(OrderBean orderBean){
                        callback.onSuccess(orderBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailure();
                    }
                });


    }

    /**
     * fastjson writes the map as one JSON object; for example, goodsId=3 and count=2 become
     * {"goodsId":3,"count":2}, with key order following the map's iteration order.
     */
    public void commitOrder(Map<String, Object> parameters, Callback callback){
        String json = com.alibaba.fastjson.JSON.toJSONString(parameters);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitServiceManager.getInstance().create(ApiService.class).commitOrder(requestBody)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // A payload of any other type fails this cast with ClassCastException.
                        deliverCommit((CommitOrderBean) obj);
                    }

                    protected void deliverCommit(CommitOrderBean commitOrderBean){
                        callback.onSuccess(commitOrderBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // Neither method passes the Throwable on, so onFailure carries no cause.
                        callback.onFailure();
                    }
                });


    }

    /**
     * One instance can serve both calls, so its onSuccess must handle both OrderBean and
     * CommitOrderBean.
     */
    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
