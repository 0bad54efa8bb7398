/*
 * Callbacks for a screen that edits verification data: uploaded images tagged with an int type,
 * the loaded data, the saved login info, and a separate signal that takes no argument.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.AuthenBean;
import com.zalmedor.jinjinfinancial.entity.UploadImage;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;

/**
 * Contract for editing verification data. Unlike AuthenView, it also gets onBankInfoEmpty.
 */
public interface ProxyVerificationView extends BaseView{
    void showUploadImage(UploadImage uploadImage, int type);
    void showAuthenInfo(AuthenBean authenBean);
    void onSaveSuccess(UserLoginInfo userLoginInfo);

    void onBankInfoEmpty();
}
