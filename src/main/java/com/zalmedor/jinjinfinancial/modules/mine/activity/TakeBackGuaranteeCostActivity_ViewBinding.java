/*
 * Connects TakeBackGuaranteeCostActivity's layout to its five view fields and routes clicks on the
 * back and commit views to target.onClick. The constructor performs required lookups, which throw
 * when an id is missing or has the wrong type. It keeps the two clickable views so unbind can
 * later remove their listeners. unbind clears the activity's fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class TakeBackGuaranteeCostActivity_ViewBinding implements Unbinder {
    private TakeBackGuaranteeCostActivity target;

    private View backView;
    private View commitView;

    public TakeBackGuaranteeCostActivity_ViewBinding(final TakeBackGuaranteeCostActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The four EditText lookups supply the bank-detail fields that the activity's submitRefund
        // reads when building the request.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etBankType = Utils.findRequiredViewAsType(source, R.id.et_bank_type, "field 'etBankType'", EditText.class);
        target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops a rapid repeat tap, so the commit button cannot fire two
        // refund submissions from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        TakeBackGuaranteeCostActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled first, so any later unbind fails at the check above.
        this.target = null;

        target.tvTitle = null;
        target.etName = null;
        target.etPhone = null;
        target.etBankType = null;
        target.etBankNum = null;

        // Listeners are removed before the stored views are dropped, so the views no longer hold a
        // reference to the finished activity.
        backView.setOnClickListener(null);
        backView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
