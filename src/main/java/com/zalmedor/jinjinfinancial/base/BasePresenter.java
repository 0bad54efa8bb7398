package com.zalmedor.jinjinfinancial.base;

/**
 * Base of every presenter: holds the view the screen attached.
 */
public abstract class BasePresenter<V extends BaseView> implements IBasePresenter {

    protected V view;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView view) {
        // The cast is unchecked, so a view that is not a V fails only on first use.
        this.view = (V) view;
    }
}
