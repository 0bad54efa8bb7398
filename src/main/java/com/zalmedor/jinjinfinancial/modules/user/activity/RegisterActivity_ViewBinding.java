/*
 * Connects RegisterActivity's annotated fields and click handler to the views inside source.
 * tv_login, tv_get_sms and bt_register get a DebouncingOnClickListener that forwards to
 * target.onClick, and those three views are kept so unbind can detach the listeners. The input
 * fields, checkbox and tv_service are bound as fields only.
 */
package com.zalmedor.jinjinfinancial.modules.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind sees null and throws.
     */
    private RegisterActivity target;

    /**
     * The three views that carry click listeners, kept only so unbind can remove them.
     */
    private View loginView;
    private View getSmsView;
    private View registerView;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // tv_login and tv_get_sms are both fields and click sources, so each is found once, cast
        // into its field and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onClick'");
        target.tvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", TextView.class);
        getSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
        target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        // bt_register has no field in the activity, so it is found without a cast and used only
        // for clicks.
        view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
        registerView = view;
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
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogin = null;
        target.tvGetSms = null;
        target.etPhone = null;
        target.etSms = null;
        target.etPw = null;
        target.cb = null;
        target.tvService = null;

        loginView.setOnClickListener(null);
        loginView = null;
        getSmsView.setOnClickListener(null);
        getSmsView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
