package com.zalmedor.jinjinfinancial.base;

/**
 * The presenter type the base screens hold; they attach themselves as its view.
 */
public interface IPresenter {
    /**
     * The base screens call this in onCreate or onCreateView, before initView.
     */
    void attachView(BaseView view);
}
