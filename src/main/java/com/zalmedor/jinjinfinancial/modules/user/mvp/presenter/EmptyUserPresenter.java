/*
 * A presenter with no members of its own; it carries only what BasePresenter provides.
 */
package com.zalmedor.jinjinfinancial.modules.user.mvp.presenter;

import com.zalmedor.jinjinfinancial.base.BasePresenter;

public class EmptyUserPresenter extends BasePresenter {
}
