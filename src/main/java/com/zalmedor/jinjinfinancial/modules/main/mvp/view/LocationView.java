/*
 * Callbacks that a location presenter uses to hand its view the loaded user profile and a location
 * result.
 */
package com.zalmedor.jinjinfinancial.modules.main.mvp.view;

import com.amap.api.location.AMapLocation;
import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.entity.MineInfo;

public interface LocationView extends BaseView {

    void showMineInfo(MineInfo mineInfo);

    void showLocation(AMapLocation location);
}
