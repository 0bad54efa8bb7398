/*
 * Drives the real-name verification screen: each public method starts a RealNameApi request with
 * an anonymous callback and forwards the typed result to the AuthenView held in the inherited view
 * field. The spinner is shown before a request and hidden from the callbacks, so a view must be
 * attached both when a method is called and when its callback runs. Results arrive as Object and
 * are cast to the entity type that request returns.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.mine.api.RealNameApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.AuthenView;

import java.util.HashMap;
import java.util.Map;

public class AuthenPresenter extends BasePresenter<AuthenView> {

    /**
     * One RealNameApi per presenter, built from the constructor's context and reused by every
     * request below.
     */
    private final RealNameApi model;

    public AuthenPresenter(Context context) {
        this.model = new RealNameApi(context);
    }

    /**
     * Only type 0 shows the spinner, and other values upload without it. The type is echoed
     * unchanged to showUploadImage, e.g. type 1 uploads with no spinner and is reported back as
     * type 1.
     */
    public void uploadImage(String imgPath, final int type) {
        if (type == 0) {
            view.showLoading();
        }
        model.uploadImage(imgPath, new RealNameApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleImage((UploadImage) result);
            }

            public void handleImage(UploadImage result) {
                // Success calls no hideLoading here; only showUploadImage runs.
                view.showUploadImage(result, type);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    public void updateUserInfo(Map<String, Object> loginParams) {
        // updateUserInfo never calls showLoading itself, yet both outcomes call hideLoading; the
        // map is passed to realVerification as given.
        model.realVerification(loginParams, new RealNameApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleUserInfo((UserLoginInfo) result);
            }

            public void handleUserInfo(UserLoginInfo result) {
                view.hideLoading();
                view.showUpdateResult(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    /**
     * Sends only "loginId". Unlike the other presenters' loadAuthen, failure here calls no error method of the view.
     */
    public void loadAuthen(String loginId) {
        view.showLoading();
        Map<String, Object> loadParams = new HashMap<>();
        loadParams.put("loginId", loginId);
        model.loadAuthenMsg(loadParams, new RealNameApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleAuthen((AuthenBean) result);
            }

            public void handleAuthen(AuthenBean result) {
                view.hideLoading();
                view.showAuthen(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
