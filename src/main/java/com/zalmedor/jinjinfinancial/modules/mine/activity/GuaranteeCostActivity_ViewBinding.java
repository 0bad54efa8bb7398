/*
 * Finds GuaranteeCostActivity's bound views by id and assigns them to its fields. It sends clicks
 * on the button and the back arrow to the activity's single onClick, which switches on the view
 * id. unbind clears the fields and removes both listeners.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuaranteeCostActivity_ViewBinding implements Unbinder {
    private GuaranteeCostActivity target;

    private View btView;
    private View backView;

    public GuaranteeCostActivity_ViewBinding(GuaranteeCostActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        View view;
        // bt is both a field and a click target, so it is looked up once as a plain View, cast for
        // the field, and kept for its listener.
        view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
        target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
        btView = view;
        // A DebouncingOnClickListener ignores further clicks until the current one has been
        // handled, so a fast double tap calls onClick once.
        btView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back arrow has no field; its view is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GuaranteeCostActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvTitle = null;
        target.srf = null;
        target.tvPayAmount = null;
        target.bt = null;

        // Removing the listeners drops the views' references to the listeners that call into the
        // unbound activity.
        btView.setOnClickListener(null);
        btView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
