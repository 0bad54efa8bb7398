/*
 * Requests an SMS verification code for a phone number and hands the resulting SmsCodeBean to a
 * SmsCodeCallback. The request passes through RxUtils' scheduler and result transformers and is
 * subscribed with a BaseObserver built with the stored context. Unlike the callbacks in
 * LoginRequest and RegisterRequest, SmsCodeCallback declares only onSuccess.
 */
package com.zalmedor.jinjinfinancial.modules.user.auth;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.SmsCodeBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxUtils;

public class SmsCodeRequest {
    private Context context;

    public SmsCodeRequest(Context context) {
        this.context = context;
    }

    public void sendSmsCode(String phone, final SmsCodeCallback callback) {
        RetrofitServiceManager.getInstance().create(ApiService.class).getSmsCode(phone)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Casts to SmsCodeBean; a result of any other type throws
                        // ClassCastException here.
                        handleSmsCode((SmsCodeBean) o);
                    }

                    protected void handleSmsCode(SmsCodeBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {

                    }
                });
    }

    /**
     * Single-method callback whose T is the SmsCodeBean passed on by sendSmsCode.
     */
    public interface SmsCodeCallback<T> {
        void onSuccess(T t);
    }
}
