/*
 * Defines the callbacks through which a presenter delivers verification results to a screen: an
 * uploaded image with an int type, verification data, and the updated login info.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;

public interface AuthenView extends BaseView{
    void showUploadImage(UploadImage uploadImage, int type);
    void showAuthen(AuthenBean authenBean);
    void showUpdateResult(UserLoginInfo userLoginInfo);
}
