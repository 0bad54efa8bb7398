/*
 * Single callback through which a presenter hands a loaded BalanceBean to a screen.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.BalanceBean;

public interface BalanceView extends BaseView{
    void showBalance(BalanceBean data);
}
