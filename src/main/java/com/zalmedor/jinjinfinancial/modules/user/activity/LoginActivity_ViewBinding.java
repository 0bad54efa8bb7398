/*
 * Connects LoginActivity's annotated fields and click handler to the views inside source. Each
 * view is found with a required lookup, cast to the field's type where one exists, and six of them
 * get a DebouncingOnClickListener that forwards to target.onClick. The clickable views are kept in
 * fields so unbind can remove their listeners, and unbind clears both the target's fields and
 * those listeners.
 */
package com.zalmedor.jinjinfinancial.modules.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind sees null and throws.
     */
    private LoginActivity target;

    /**
     * The six views that carry click listeners, kept only so unbind can detach them.
     */
    private View registerView;
    private View serviceView;
    private View pwLoginView;
    private View smsLoginView;
    private View forgetPwView;
    private View loginView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.tvPwLogin = Utils.findRequiredViewAsType(source, R.id.tv_pw_login, "field 'tvPwLogin'", TextView.class);
        target.pwIndicator = Utils.findRequiredView(source, R.id.pw_indicator, "field 'pwIndicator'");
        target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
        target.smsIndicator = Utils.findRequiredView(source, R.id.sms_indicator, "field 'smsIndicator'");
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'flContainer'", FrameLayout.class);
        // tv_user_register is both a field and a click source, so it is found once, cast into
        // tvRegister, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_user_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_user_register, "field 'tvRegister'", TextView.class);
        registerView = view;
        // DebouncingOnClickListener calls doClick for a click and ignores a click that arrives
        // while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_pw_login, ll_sms_login, tv_forget_pw and bt_login take clicks only and have no field
        // in the activity, so they are looked up without a cast.
        view = Utils.findRequiredView(source, R.id.ll_pw_login, "method 'onClick'");
        pwLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sms_login, "method 'onClick'");
        smsLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'onClick'");
        forgetPwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the activity's view fields first, then detaches each listener and drops the view
     * reference.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPwLogin = null;
        target.pwIndicator = null;
        target.tvSmsLogin = null;
        target.smsIndicator = null;
        target.flContainer = null;
        target.tvRegister = null;
        target.cb = null;
        target.tvService = null;

        registerView.setOnClickListener(null);
        registerView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        pwLoginView.setOnClickListener(null);
        pwLoginView = null;
        smsLoginView.setOnClickListener(null);
        smsLoginView = null;
        forgetPwView.setOnClickListener(null);
        forgetPwView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
