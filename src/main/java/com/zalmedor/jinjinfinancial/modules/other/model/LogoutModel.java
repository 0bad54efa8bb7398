/*
 * Sends the logout request: the parameter map is serialized to a JSON body, posted through
 * ApiService.loginOut, and the outcome is passed to a LogoutCallback. Success and failure arrive
 * through BaseObserver's onSuccess and onFailed overrides.
 */
package com.zalmedor.jinjinfinancial.modules.other.model;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.fastjson.JSON;

public class LogoutModel {

    private Context context;

    public LogoutModel(Context context) {
        this.context = context;
    }

    public void logout(Map<String, Object> params, final LogoutCallback callback) {
        // fastjson turns the map into JSON text, for example {"telephone":"..."} for the map that
        // SettingPresenter builds.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                JSON.toJSONString(params));
        // The two compose steps apply the project's scheduler transformers before subscribing;
        // BaseObserver receives this model's Context.
        RetrofitServiceManager.getInstance().create(ApiService.class).loginOut(requestBody).compose(RxSchedulers.subscribeScheduler()).compose(RxSchedulers.observeScheduler()).subscribe(new BaseObserver(context) {
            @Override
            protected void onSuccess(Object t) {
                // The response is expected to be an EmptyResult, and the cast enforces that.
                handleSuccess((EmptyResult) t);
            }

            protected void handleSuccess(EmptyResult result) {
                callback.onSuccess(result);
            }

            @Override
            protected void onFailed(Throwable e) {
                callback.onError();
            }
        });
    }

    public interface LogoutCallback<T> {
        void onSuccess(T result);

        void onError();
    }
}
