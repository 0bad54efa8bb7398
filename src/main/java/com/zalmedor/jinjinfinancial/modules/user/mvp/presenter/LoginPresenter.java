/*
 * Runs the two login requests for a LoginView. login sends the map through
 * LoginRequest.loginByPassword, and quickLogin sends it through loginBySms. Both show loading
 * first. On success the result is cast to UserLoginInfo and passed through handleLoginSuccess; on
 * failure the callback only hides the loading dialog.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.user.auth.LoginRequest;
import com.zalmedor.jinjinfinancial.modules.user.mvp.view.LoginView;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView>{

    /**
     * One LoginRequest is built per presenter from the context given to the constructor.
     */
    private final LoginRequest loginModel;

    public LoginPresenter(Context context) {
        this.loginModel = new LoginRequest(context);
    }

    //登陆
    public void login(Map<String, Object> map) {
        view.showLoading();
        loginModel.loginByPassword(map, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast requires the request to deliver a UserLoginInfo; any other type throws
                // ClassCastException.
                handleLoginSuccess((UserLoginInfo) result);
            }

            @Override
            public void onFailure() {
                // No message is shown from this callback on failure.
                view.hideLoading();
            }
        });
    }

    private void handleLoginSuccess(UserLoginInfo userLoginInfo) {
        // The dialog is hidden before onLoginSuccess, so it is closed by the time the view acts on
        // the result.
        view.hideLoading();
        view.onLoginSuccess(userLoginInfo);
    }

    //快速登陆
    public void quickLogin(Map<String, Object> map) {
        view.showLoading();
        loginModel.loginBySms(map, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                handleLoginSuccess((UserLoginInfo) result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
