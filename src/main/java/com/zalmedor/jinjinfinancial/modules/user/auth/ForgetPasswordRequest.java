/*
 * Wraps the two network calls used for a password reset. forgetPassword serializes the caller's
 * parameter map into a JSON body and posts it, and sendSmsCode asks for a verification code for a
 * phone number. Both pass the Retrofit observable through RxUtils' scheduler and result
 * transformers and subscribe a BaseObserver built with the stored context. On success the observer
 * casts the result to its entity type and hands it to the callback; on failure it calls onFailure.
 * The callback types are the ones declared in LoginRequest and RegisterRequest.
 */
package com.zalmedor.jinjinfinancial.modules.user.auth;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.entity.SmsCodeBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPasswordRequest {
    private Context context;

    public ForgetPasswordRequest(Context context) {
        this.context = context;
    }

    public void forgetPassword(Map<String, Object> paramMap, final LoginRequest.LoginCallback callback) {
        // fastjson writes the map as a JSON object, so a map of phone "1" and password "x" becomes
        // {"phone":"1","password":"x"}.
        String requestBody = com.alibaba.fastjson.JSON.toJSONString(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody);

        RetrofitServiceManager.getInstance().create(ApiService.class).forgetPassword(body)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Casts to EmptyResult; a result of any other type throws
                        // ClassCastException here.
                        handleResult((EmptyResult) o);
                    }

                    protected void handleResult(EmptyResult data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {

                        // The throwable is dropped, so the caller learns only that the reset
                        // failed, not why.
                        callback.onFailure();
                    }
                });
    }

    /**
     * Same request and flow as RegisterRequest.sendSmsCode, reporting SmsCodeBean to a
     * RegisterCallback.
     */
    public void sendSmsCode(String phone, final RegisterRequest.RegisterCallback callback) {
        RetrofitServiceManager.getInstance().create(ApiService.class).getSmsCode(phone)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSmsCode((SmsCodeBean) o);
                    }

                    protected void handleSmsCode(SmsCodeBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {

                        callback.onFailure();
                    }
                });
    }
}
