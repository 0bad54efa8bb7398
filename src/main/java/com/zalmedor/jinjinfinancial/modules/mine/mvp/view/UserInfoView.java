/*
 * Callbacks for a user info screen: uploaded images with an int type, verification data, login
 * info, and an error signal that carries no cause.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;

public interface UserInfoView extends BaseView{
    void showUploadImage(UploadImage uploadImage, int type);
    void showAuthen(AuthenBean authenBean);
    void showUserLogin(UserLoginInfo userLoginInfo);

    void onError();
}
