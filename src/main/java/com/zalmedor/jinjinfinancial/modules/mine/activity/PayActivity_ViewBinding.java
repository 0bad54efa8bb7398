/*
 * Connects a PayActivity to its layout. The constructor looks up the title and the selection icon
 * and stores them in the activity. It also routes clicks on the icon, the back view and the pay
 * button to onClick through debounced listeners. unbind may run once; it clears the activity
 * reference, the activity's two fields and all three listeners.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View ivSelectView;

    private View ivBackView;

    private View btPayView;

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The selection icon is both a field and a click target, so it is looked up once and cast
        // to ImageView.
        view = Utils.findRequiredView(source, R.id.iv, "field 'ivSelectStatus' and method 'onClick'");
        target.ivSelectStatus = Utils.castView(view, R.id.iv, "field 'ivSelectStatus'", ImageView.class);
        ivSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Debouncing here means that a fast double tap on pay reaches onClick once.
        view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onClick'");
        btPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The reference is read and cleared first, so a second call fails with an
        // IllegalStateException.
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSelectStatus = null;

        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btPayView.setOnClickListener(null);
        btPayView = null;
    }
}
