/*
 * Adds to BaseView the callback PasswordPresenter invokes after a successful reset.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;

public interface PasswordView extends BaseView {

    void onPasswordResetSuccess();
}
