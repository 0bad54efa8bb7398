/*
 * Single callback through which a presenter delivers the loaded share information to a screen.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.ShareInfoBean;

public interface ShareInfoView extends BaseView{
    void showShareInfo(ShareInfoBean shareInfoBean);
}
