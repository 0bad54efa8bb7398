/*
 * Contract a screen implements, beyond BaseView, to receive the UserLoginInfo from LoginPresenter.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;

public interface LoginView extends BaseView {

    void onLoginSuccess(UserLoginInfo info);
}
