/*
 * Sends the requests used during sign-up. sendSmsCode asks for a code for a phone number, and
 * register posts the parameter map as a JSON body. Both run through RxUtils' transformers on a
 * BaseObserver built with the stored context and report to a RegisterCallback. Unlike the calls in
 * LoginRequest, register passes the returned UserLoginInfo straight to the callback without saving
 * it through UserInfoUtils.
 */
package com.zalmedor.jinjinfinancial.modules.user.auth;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.SmsCodeBean;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterRequest {
    private Context context;

    public RegisterRequest(Context context) {
        this.context = context;
    }

    public void sendSmsCode(String phone, final RegisterCallback callback) {
        // The phone goes as a plain argument to getSmsCode, not inside a JSON body.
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

    public void register(Map<String, Object> paramMap, final RegisterCallback callback) {
        // Serialized the same way as the login bodies, with fastjson and a UTF-8 JSON content
        // type.
        String requestBody = com.alibaba.fastjson.JSON.toJSONString(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody);

        RetrofitServiceManager.getInstance().create(ApiService.class).register(body)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Cast to UserLoginInfo, the same entity the login calls return.
                        handleLogin((UserLoginInfo) o);
                    }

                    protected void handleLogin(UserLoginInfo data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {

                        callback.onFailure();
                    }
                });
    }

    /**
     * onSuccess receives SmsCodeBean from sendSmsCode and UserLoginInfo from register; using the
     * raw type lets one interface serve both.
     */
    public interface RegisterCallback<T> {
        void onSuccess(T t);

        void onFailure();
    }
}
