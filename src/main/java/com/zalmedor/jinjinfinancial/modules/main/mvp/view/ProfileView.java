/*
 * Adds nothing to BaseView; MessageFragment implements it for its presenter.
 */
package com.zalmedor.jinjinfinancial.modules.main.mvp.view;

import com.zalmedor.jinjinfinancial.base.BaseView;

public interface ProfileView extends BaseView {
}
