package com.zalmedor.jinjinfinancial.modules.mine.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;

/**
 * Contract for editing verification data. Unlike AuthenView, it also gets onError.
 */
public interface ProxyVerificationView extends BaseView{
    /**
     * The type argument identifies which upload slot the image belongs to.
     */
    void showUploadImage(UploadImage uploadImage, int type);
    void showAuthenEdit(AuthenBean authenBean);
    void showUserLoginEdit(UserLoginInfo userLoginInfo);

    void onError();
}
