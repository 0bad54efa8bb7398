/*
 * Serves both password screens. resetPassword sends the map through
 * ForgetPasswordRequest.forgetPassword, and on success calls the view's onPasswordResetSuccess.
 * sendSmsCode asks the same request object for a code. Each method shows loading first, and each
 * callback hides it on both outcomes. Only the reset success path also tells the view to finish.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.EmptyResult;
import com.zalmedor.jinjinfinancial.modules.user.auth.ForgetPasswordRequest;
import com.zalmedor.jinjinfinancial.modules.user.auth.LoginRequest;
import com.zalmedor.jinjinfinancial.modules.user.auth.RegisterRequest;
import com.zalmedor.jinjinfinancial.modules.user.mvp.view.PasswordView;

import java.util.Map;

public class PasswordPresenter extends BasePresenter<PasswordView> {

    private final ForgetPasswordRequest passwordModel;

    public PasswordPresenter(Context context) {
        this.passwordModel = new ForgetPasswordRequest(context);
    }

    public void resetPassword(Map<String, Object> map) {
        view.showLoading();
        // The reset uses LoginRequest's callback type, and sendSmsCode uses RegisterRequest's.
        passwordModel.forgetPassword(map, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result must be an EmptyResult, or the cast throws; nothing from it is passed
                // on to the view.
                handleResetSuccess((EmptyResult) result);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }

    private void handleResetSuccess(EmptyResult result) {
        view.hideLoading();
        view.onPasswordResetSuccess();
    }

    public void sendSmsCode(String phone) {
        view.showLoading();
        // On success the loading dialog is hidden and a "code sent" toast is shown; on failure
        // only the dialog is hidden.
        passwordModel.sendSmsCode(phone, new RegisterRequest.RegisterCallback() {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                view.showToast("验证码发送成功！");
            }

            @Override
            public void onFailure() {
                view.hideLoading();
            }
        });
    }
}
