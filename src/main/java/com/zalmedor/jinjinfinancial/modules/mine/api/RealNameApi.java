/*
 * Supports real-name verification through three requests. It uploads an image file as a multipart
 * part, posts the verification parameters as a JSON body, and fetches authentication data by
 * parameter map. Every request obtains ApiService from RetrofitServiceManager, applies the
 * RxSchedulers subscribe and observe transformers, and subscribes a BaseObserver that casts the
 * payload to the bean that call expects. Success passes an UploadImage, UserLoginInfo or
 * AuthenBean to the Callback; failure calls onFailure without the Throwable.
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

public class RealNameApi {

    /**
     * Handed to every BaseObserver created by the methods below.
     */
    private Context context;

    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");

    public RealNameApi(Context context) {
        this.context = context;
    }

    /**
     * Building a File from the path does not read or check the disk, so a bad path is not detected
     * before the request is built.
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
                        // A payload that is not an UploadImage fails this cast with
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
     * fastjson serializes the map to one JSON object, and the media type makes OkHttp encode it as
     * UTF-8; the reply is cast to UserLoginInfo.
     */
    public void realVerification(Map<String, Object> parameters, Callback callback){
        String json = com.alibaba.fastjson.JSON.toJSONString(parameters);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitServiceManager.getInstance().create(ApiService.class).realVerification(requestBody)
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
     * The parameter is typed Callback<AuthenBean>, so a caller's callback must accept AuthenBean;
     * the other two methods take a raw Callback.
     */
    public void loadAuthenMsg(Map<String, Object> parameters, Callback<AuthenBean> callback){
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
                        // The Throwable is not forwarded; the caller sees only that the call
                        // failed.
                        callback.onFailure();
                    }
                });
    }

    /**
     * One interface serves all three methods, so the type of data depends on which call supplied
     * it.
     */
    public interface Callback<T>{
        void onSuccess(T data);

        void onFailure();
    }
}
