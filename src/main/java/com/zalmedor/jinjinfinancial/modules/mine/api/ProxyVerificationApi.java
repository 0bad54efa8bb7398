/*
 * Runs a verification flow made of three requests. It uploads an image file as multipart data,
 * submits verification details as a JSON body, and loads existing authentication data by parameter
 * map. Each request builds its call on the ApiService from RetrofitServiceManager, applies the
 * RxSchedulers subscribe and observe transformers, and subscribes a BaseObserver that casts the
 * payload to the expected bean. Results flow to one Callback type: onSuccess gets an UploadImage,
 * UserLoginInfo or AuthenBean depending on the call, and onFailure gets no error.
 */
package com.zalmedor.jinjinfinancial.modules.mine.api;

import android.content.Context;

import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProxyVerificationApi {

    /**
     * Stored only to construct each request's BaseObserver.
     */
    private Context context;

    public ProxyVerificationApi(Context context) {
        this.context = context;
    }

    /**
     * The path is only wrapped in a File here, which does not touch the disk, so a missing or
     * unreadable file is not caught at this point.
     */
    public void uploadImage(String imagePath, Callback callback){
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        RetrofitServiceManager.getInstance().create(ApiService.class).upLoadIma(requestFile)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The upload reply is expected to be an UploadImage; any other type throws
                        // ClassCastException.
                        deliverImage((UploadImage) obj);
                    }

                    protected void deliverImage(UploadImage data){
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * Parameters become a UTF-8 JSON body through fastjson, and a successful reply is cast to
     * UserLoginInfo.
     */
    public void proxyVerification(Map<String, Object> parameters, Callback callback){
        String json = com.alibaba.fastjson.JSON.toJSONString(parameters);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitServiceManager.getInstance().create(ApiService.class).proxyVerification(requestBody)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        deliverLoginInfo((UserLoginInfo) obj);
                    }

                    protected void deliverLoginInfo(UserLoginInfo loginInfo){
                        callback.onSuccess(loginInfo);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        callback.onFailure();
                    }
                });
    }

    /**
     * Unlike the other two calls, this one hands the map to ApiService as is; the reply is cast to
     * AuthenBean.
     */
    public void loadAuthenMsg(Map<String, Object> parameters, Callback callback){
        RetrofitServiceManager.getInstance().create(ApiService.class).getAuthenMsg(parameters)
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(Object obj) {
                        deliverAuthenMsg((AuthenBean) obj);
                    }

                    protected void deliverAuthenMsg(AuthenBean authenBean){
                        callback.onSuccess(authenBean);
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // As in the other two methods, the error is not passed to the caller.
                        callback.onFailure();
                    }
                });
    }

    /**
     * A caller that passes one instance to several methods must check the runtime type in
     * onSuccess.
     */
    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
