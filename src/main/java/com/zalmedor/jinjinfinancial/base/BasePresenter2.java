package com.zalmedor.jinjinfinancial.base;

public abstract class BasePresenter2 implements IBasePresenter {
}
