/*
 * Binds MyNotificationActivity's annotated fields to views found under the given root and sends
 * back-button clicks to its onClick. unbind reverses both and may run only once; a second call
 * throws.
 */
package com.zalmedor.jinjinfinancial.modules.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNotificationActivity_ViewBinding implements Unbinder {
    private MyNotificationActivity target;

    private View ivBackView;

    public MyNotificationActivity_ViewBinding(final MyNotificationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, when the view is missing or is not of the
        // requested type, so the layout and the fields must stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Kept so unbind can detach the click listener later.
        ivBackView = view;
        // The debouncing listener drops taps that arrive straight after an accepted one, so a
        // double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyNotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call reaches the exception above.
        this.target = null;

        target.tvTitle = null;
        target.srf = null;
        target.rv = null;
        target.llEmptyData = null;
        target.tvEmpty = null;
        target.ivTip = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
