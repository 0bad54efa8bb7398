/*
 * Handles account verification for UserInfoView through one VerificationApi. submitVerification
 * sends the caller's map and passes the UserLoginInfo to showUserLogin, uploadImage sends an image
 * path and reports the UploadImage together with its type, and loadAuthen queries verification
 * data by loginId for showAuthen. Each request may show the spinner first (conditionally in the
 * first two) and hides it from the callback. Of the three, only loadAuthen reports a failure to
 * the view, through onError.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.mine.api.VerificationApi;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.UserInfoView;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    private final VerificationApi userModel;

    public UserInfoPresenter(Context context) {
        this.userModel = new VerificationApi(context);
    }

    /**
     * showProgress gates only showLoading; both callbacks call hideLoading even when no spinner
     * was shown.
     */
    public void submitVerification(Map<String, Object> params, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        // The result is cast to UserLoginInfo unchecked; any other type from accountVerification
        // throws ClassCastException inside the callback.
        userModel.accountVerification(params, new VerificationApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleUserInfo((UserLoginInfo) result);
            }

            public void handleUserInfo(UserLoginInfo result) {
                view.hideLoading();
                view.showUserLogin(result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    /**
     * Only type 0 shows the spinner. On success showUploadImage is called without hideLoading,
     * with the type echoed unchanged, e.g. type 2 uploads with no spinner and is reported back as
     * type 2.
     */
    public void uploadImage(String imgPath, final int type){
        if (type == 0) {
            view.showLoading();
        }
        userModel.uploadImage(imgPath, new VerificationApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                handleImage((UploadImage) result);
            }
            public void handleImage(UploadImage result) {
                view.showUploadImage(result,type);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    /**
     * Sends a fresh map holding only "loginId"; a null loginId is put in as is, since HashMap
     * accepts null values.
     */
    public void loadAuthen(String loginId) {
        view.showLoading();
        Map<String, Object> loadParams = new HashMap<>();
        loadParams.put("loginId", loginId);
        userModel.loadAuthenMsg(loadParams, new VerificationApi.Callback() {
            @Override
            public void onSuccess(Object result) {
                // The Object result is cast to AuthenBean before showAuthen receives it.
                handleAuthen((AuthenBean) result);
            }

            public void handleAuthen(AuthenBean result) {
                view.hideLoading();
                view.showAuthen(result);
            }

            @Override
            public void onFailure() {
                // onError runs before hideLoading, so the error state is set while the spinner
                // is still up.
                view.onError();
                view.hideLoading();
            }
        });
    }
}
