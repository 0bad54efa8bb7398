/*
 * Connects RecommendActivity's layout to its fields and its onClick handler. The constructor looks
 * up tvTitle and iv as required views, and routes clicks on the back, commission and invite views
 * to target.onClick through debouncing listeners. Each clickable view is kept so that unbind can
 * detach its listener. unbind also nulls the activity's view fields, and a second call throws
 * IllegalStateException.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class RecommendActivity_ViewBinding implements Unbinder {
    private RecommendActivity target;

    private View backView;
    private View commissionView;
    private View inviteView;

    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent from the layout or has the wrong type. The
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener ignores a rapid second click, so a double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commission, "method 'onClick'");
        commissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_invite, "method 'onClick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a repeated unbind reaches the check above
        // instead of touching released views.
        this.target = null;

        target.tvTitle = null;
        target.iv = null;

        // Removing the listeners drops their references to the old activity before the stored
        // views are released.
        backView.setOnClickListener(null);
        backView = null;
        commissionView.setOnClickListener(null);
        commissionView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
