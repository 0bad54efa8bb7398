/*
 * Supports account verification through three requests. It uploads an image file as multipart form
 * data, submits account details as a JSON body, and loads authentication data by parameter map.
 * Each request gets ApiService from RetrofitServiceManager, applies both RxSchedulers
 * transformers, and subscribes a BaseObserver that casts the payload to the bean that call
 * expects. The caller's Callback receives an UploadImage, UserLoginInfo or AuthenBean on success,
 * and a bare onFailure otherwise.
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

public class VerificationApi {

    /**
     * Handed to each BaseObserver created below.
     */
    private Context context;

    public VerificationApi(Context context) {
        this.context = context;
    }

    /**
     * Only wrapping the path in a File happens here, and that does not touch the disk, so a
     * missing file is not caught before the request is built.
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
                        // Any payload other than an UploadImage throws ClassCastException here.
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
     * The map is serialized by fastjson into a single JSON object, and the charset in the media
     * type makes OkHttp send it as UTF-8; the reply is cast to UserLoginInfo.
     */
    public void accountVerification(Map<String, Object> parameters, Callback callback){
        String json = com.alibaba.fastjson.JSON.toJSONString(parameters);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitServiceManager.getInstance().create(ApiService.class).accountVerification(requestBody)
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
     * Here the map is passed to ApiService directly rather than as a JSON body, and the reply is
     * cast to AuthenBean.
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
                        // None of the three methods forwards the Throwable.
                        callback.onFailure();
                    }
                });
    }

    /**
     * A shared instance sees different payload types depending on which method reported, so
     * onSuccess must check what it got.
     */
    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
