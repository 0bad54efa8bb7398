/*
 * Screen contract that receives loaded profile details for display.
 */
package com.zalmedor.jinjinfinancial.modules.home.view;

import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.MineInfo;

public interface MineView extends BaseView {
    void showMineInfo(MineInfo info);
}
