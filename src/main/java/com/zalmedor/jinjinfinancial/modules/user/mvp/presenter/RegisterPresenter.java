/*
 * Drives registration for a RegisterView through RegisterRequest. sendSmsCode requests a code with
 * no loading dialog. register shows loading, and handleRegisterSuccess hides it, shows a success
 * toast, then passes the UserLoginInfo to the view. On failure only the loading dialog is hidden.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.user.auth.RegisterRequest;
import com.zalmedor.jinjinfinancial.modules.user.mvp.view.RegisterView;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private final RegisterRequest registerModel;

    public RegisterPresenter(Context context) {
        this.registerModel = new RegisterRequest(context);
    }

    /**
     * No loading dialog is shown here, and the failure callback does nothing, so only success
     * produces feedback from this method.
     */
    public void sendSmsCode(String phone) {
        registerModel.sendSmsCode(phone, new RegisterRequest.RegisterCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showToast("验证码发送成功！");
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void register(Map<String, Object> map) {
        view.showLoading();
        registerModel.register(map, new RegisterRequest.RegisterCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to UserLoginInfo and throws if the request returns another
                // type.
                handleRegisterSuccess((UserLoginInfo) result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });

    }

    private void handleRegisterSuccess(UserLoginInfo userLoginInfo) {
        // Order: hide the dialog, show the toast, then hand the user info to the view.
        view.hideLoading();
        view.showToast("注册成功！");
        view.onRegisterSuccess(userLoginInfo);
    }
}
