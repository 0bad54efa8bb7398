package com.zalmedor.jinjinfinancial.base;

/**
 * What every presenter may call on its view.
 */
public interface BaseView {
    /**
     * Screens without a loading indicator may leave these two empty.
     */
    void showLoading();

    void hideLoading();

    void showToast(String msg);
}
