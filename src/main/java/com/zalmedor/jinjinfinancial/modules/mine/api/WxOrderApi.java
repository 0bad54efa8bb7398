/*
 * Requests WX order information by posting the parameter map as JSON, and hands the resulting
 * WXOrderBean to a Callback. loadWxOrder serializes the map with fastjson and wraps the text in an
 * OkHttp RequestBody. It sends the body through ApiService and subscribes a BaseObserver that
 * casts and forwards the payload, or calls onFailure with no cause.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.WXOrderBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WxOrderApi {

    private Context context;

    public WxOrderApi(Context context) {
        this.context = context;
    }

    public void loadWxOrder(Map<String, Object> parameters, Callback callback){
        // Each map entry becomes a JSON field; for example, orderId=12 gives {"orderId":12}.
        String json = com.alibaba.fastjson.JSON.toJSONString(parameters);
        // OkHttp encodes the JSON as UTF-8 because the media type names that charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitServiceManager.getInstance().create(ApiService.class).getWXOrderInfo(requestBody)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // A payload that is not a WXOrderBean fails this cast with
                        // ClassCastException.
                        WXOrderBean wxOrder = (WXOrderBean) obj;
                        deliverWxOrder(wxOrder);
                    }

                    protected void deliverWxOrder(WXOrderBean wxOrderBean){
                        callback.onSuccess(wxOrderBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * Failure carries no Throwable.
     */
    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
