/*
 * Creates a MineApiBase from the given context and binds it to SettingsView; the class defines no
 * request methods.
 */
package com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter;

import android.content.Context;

import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.modules.mine.api.MineApiBase;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.SettingsView;

public class SettingsPresenter extends BasePresenter<SettingsView> {
    private final MineApiBase model;

    public SettingsPresenter(Context context) {
        this.model = new MineApiBase(context);
    }

}
