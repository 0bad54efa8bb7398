/*
 * Performs the two login calls, by password and by SMS code, which differ only in the ApiService
 * method they call. Each one serializes the parameter map into a JSON body and passes the request
 * through RxUtils' scheduler and result transformers. On success it first saves the returned
 * UserLoginInfo through UserInfoUtils and then hands it to the callback, so the login is already
 * stored when the callback runs. A failure reaches the callback's onFailure without the exception.
 */
package com.zalmedor.jinjinfinancial.modules.user.auth;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxUtils;
import com.zalmedor.jinjinfinancial.utils.UserInfoUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRequest {
    /**
     * Handed to each BaseObserver and used when saving login info.
     */
    private Context context;

    public LoginRequest(Context context) {
        this.context = context;
    }

    public void loginByPassword(Map<String, Object> paramMap, final LoginCallback callback) {
        String requestBody = com.alibaba.fastjson.JSON.toJSONString(paramMap);
        // The body is sent with the content type application/json and a UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody);

        RetrofitServiceManager.getInstance().create(ApiService.class).loginByPassword(body)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The result is cast to UserLoginInfo; a result of any other type throws
                        // ClassCastException before anything is saved.
                        onLoginSuccess((UserLoginInfo) o);
                    }

                    protected void onLoginSuccess(UserLoginInfo data) {
                        UserInfoUtils.saveLoginInfo(LoginRequest.this.context, data);

                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        callback.onFailure();
                    }
                });
    }

    public void loginBySms(Map<String, Object> paramMap, final LoginCallback callback) {
        String requestBody = com.alibaba.fastjson.JSON.toJSONString(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody);

        RetrofitServiceManager.getInstance().create(ApiService.class).loginBySms(body)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Same success path as loginByPassword: the login is stored before the
                        // callback is called.
                        onLoginSuccess((UserLoginInfo) o);
                    }

                    protected void onLoginSuccess(UserLoginInfo data) {
                        UserInfoUtils.saveLoginInfo(LoginRequest.this.context, data);

                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * The methods use this type raw, so T is not checked at compile time. onSuccess receives
     * UserLoginInfo from the logins and EmptyResult from ForgetPasswordRequest.forgetPassword.
     */
    public interface LoginCallback<T> {
        void onSuccess(T t);

        void onFailure();
    }
}
