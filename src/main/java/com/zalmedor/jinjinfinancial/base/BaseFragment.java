/*
 * Template for the app's fragments. Each time the view is created, it inflates the layout, binds
 * the views to it, creates and attaches a new presenter, then runs initView and initData. The host
 * is kept from onAttach for toasts and for subclasses. Bindings are released in onDestroyView, so
 * a fragment whose view is rebuilt gets fresh bindings and a fresh presenter. Loading feedback
 * does nothing unless a subclass overrides it.
 */
package com.zalmedor.jinjinfinancial.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views, creates the presenter and attaches this fragment to it,
 * then calls initView and initData.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements BaseView {

    protected Activity context;

    protected P presenter;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity.
        this.context = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = (P) createPresenter();
        presenter.attachView(this);
        initView();
        initData();
        return view;
    }

    public abstract IPresenter createPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
