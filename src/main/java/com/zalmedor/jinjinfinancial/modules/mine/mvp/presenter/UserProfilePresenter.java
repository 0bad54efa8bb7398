/*
 * Drives proxy verification for a ProxyVerificationView through one ProxyVerificationApi:
 * uploading an image by path, submitting the verification map, and loading existing verification
 * data by loginId. Results are cast from Object to UploadImage, UserLoginInfo or AuthenBean and
 * passed to the view, with the spinner shown before a request and hidden in the callbacks. Log
 * lines under the tag "AAA" mark each step of the submit callbacks.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.mine.api.ProxyVerificationApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ProxyVerificationView;

import java.util.HashMap;
import java.util.Map;

public class UserProfilePresenter extends BasePresenter<ProxyVerificationView> {

    private final ProxyVerificationApi model;

    public UserProfilePresenter(Context context) {
        this.model = new ProxyVerificationApi(context);
    }

    /**
     * Only type 0 shows the spinner, and success hands the type back to showUploadImage without
     * calling hideLoading; failure hides it whatever the type.
     */
    public void uploadImage(String imgPath, final int type) {
        if (type == 0) {
            view.showLoading();
        }
        model.uploadImage(imgPath, new ProxyVerificationApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleImage((UploadImage) result);
            }

            public void handleImage(UploadImage result) {
                view.showUploadImage(result, type);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    /**
     * showProgress only gates showLoading, and hideLoading runs on both outcomes. On success the
     * view gets onSaveSuccess with the UserLoginInfo after the spinner is hidden.
     */
    public void submitVerification(Map<String, Object> loginParams, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.proxyVerification(loginParams, new ProxyVerificationApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleUserInfo((UserLoginInfo) result);
            }

            public void handleUserInfo(UserLoginInfo result) {
                Log.d("AAA", "onSuccess  1");
                view.hideLoading();
                Log.d("AAA", "onSuccess  2");
                view.onSaveSuccess(result);
                Log.d("AAA", "onSuccess  3");
            }

            @Override
            public void onFailure() {
                Log.d("AAA", "onFailed  ");
                view.hideLoading();
            }
        });
    }

    /**
     * Builds a new map with only the "loginId" key on each call and always shows the spinner
     * first.
     */
    public void loadAuthen(String loginId) {
        view.showLoading();
        Map<String, Object> loadParams = new HashMap<>();
        loadParams.put("loginId", loginId);
        model.loadAuthenMsg(loadParams, new ProxyVerificationApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleAuthen((AuthenBean) result);
            }

            public void handleAuthen(AuthenBean result) {
                view.hideLoading();
                view.showAuthenInfo(result);
            }

            @Override
            public void onFailure() {
                // Failure is reported through onBankInfoEmpty, which is called before hideLoading.
                view.onBankInfoEmpty();
                view.hideLoading();
            }
        });
    }

}
