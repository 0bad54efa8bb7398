/*
 * Single callback telling the settings screen that logout handling has finished.
 */
package com.zalmedor.jinjinfinancial.modules.other.view;

import com.zalmedor.jinjinfinancial.base.BaseView;

public interface SettingView extends BaseView{
    void onLogoutSuccess();
}
