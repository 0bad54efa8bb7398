/*
 * Sends an SMS code through SmsCodeRequest and shows a toast when the send succeeds. It extends
 * BasePresenter without a view type argument, and the view field used in the callback comes from
 * BasePresenter.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.modules.user.auth.SmsCodeRequest;

public class SmsPresenter extends BasePresenter {

    /**
     * Built from the constructor's context and used for every send.
     */
    private final SmsCodeRequest smsModel;

    public SmsPresenter(Context context) {
        this.smsModel = new SmsCodeRequest(context);
    }

    public void sendSmsCode(String phone) {
        // The callback handles success only. A failed send shows only BaseObserver's message.
        smsModel.sendSmsCode(phone, new SmsCodeRequest.SmsCodeCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showToast("验证码发送成功！");
            }
        });
    }
}
