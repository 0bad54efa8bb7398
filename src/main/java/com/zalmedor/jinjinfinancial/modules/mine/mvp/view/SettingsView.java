/*
 * Adds no methods, so an implementing screen answers only the callbacks inherited from BaseView.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;

public interface SettingsView extends BaseView{
}
