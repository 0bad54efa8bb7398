/*
 * Single callback that hands a screen the WXOrderBean result of an order request.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.WXOrderBean;

public interface WxOrderView extends BaseView{
    void showWxOrder(WXOrderBean result);
}
