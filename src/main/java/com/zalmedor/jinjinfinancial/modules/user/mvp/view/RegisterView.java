/*
 * Contract a screen implements, beyond BaseView, to receive the UserLoginInfo after
 * RegisterPresenter registers.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;

public interface RegisterView extends BaseView {

    void onRegisterSuccess(UserLoginInfo info);
}
