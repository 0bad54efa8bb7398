/*
 * Connects TodayCustomerActivity's layout to its eight view fields and routes clicks on the back
 * and search views to target.onClick. The constructor uses required lookups, which throw when an
 * id is missing or has the wrong type. The two clickable views are kept so unbind can remove their
 * listeners. unbind nulls every bound field and throws IllegalStateException if bindings were
 * already cleared.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodayCustomerActivity_ViewBinding implements Unbinder {
    private TodayCustomerActivity target;

    private View backView;
    private View searchView;

    public TodayCustomerActivity_ViewBinding(final TodayCustomerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // Uses the untyped lookup because the field is a plain View, so no cast is needed.
        target.view = Utils.findRequiredView(source, R.id.v, "field 'view'");
        // The refresh layout and list are bound before the activity's initView runs, because that
        // method calls initRefresh and sets the adapter on them.
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops a rapid second tap, so one double tap on the search button
        // starts only one search request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        TodayCustomerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind fails at the check above instead of
        // writing to a released activity.
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.view = null;
        target.srf = null;
        target.rv = null;
        target.llEmptyData = null;
        target.tvEmpty = null;
        target.ivTip = null;

        // Detaching both listeners releases their references to the activity before the stored
        // views are dropped.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
