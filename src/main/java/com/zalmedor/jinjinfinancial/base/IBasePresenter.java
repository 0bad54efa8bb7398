/*
 * Adds nothing to IPresenter; BasePresenter implements it so that it can be used as one.
 */
package com.zalmedor.jinjinfinancial.base;

public interface IBasePresenter extends IPresenter {
}
