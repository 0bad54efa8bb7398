/*
 * Template for the app's screens. onCreate sets the layout, binds the views, creates and attaches
 * the presenter, then runs initView and initData, in that order. Binding needs the content view
 * set first, and the presenter is attached before initView and initData so both may use it.
 * Subclasses must supply showLoading and hideLoading, which BaseView requires and this class
 * leaves open.
 */
package com.zalmedor.jinjinfinancial.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, creates the presenter and attaches this screen to it, then
 * calls initView and initData.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements BaseView {

    protected P presenter;

    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(savedInstanceState));
        unbinder = ButterKnife.bind(this);
        // The cast is unchecked, so createPresenter must return an instance of P.
        presenter = (P) createPresenter();
        presenter.attachView(this);
        initView();
        initData();
    }

    public abstract IPresenter createPresenter();

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract void initView();

    public void initData() {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
