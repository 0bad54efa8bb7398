/*
 * Finds HistoryOrderActivity's eight bound views by id and assigns them to its fields. It sends
 * clicks on the back arrow and the search button to the activity's onClick, which switches on the
 * view id. Each lookup throws if the id is missing or the view has the wrong class. unbind clears
 * all eight fields and removes both click listeners.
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

public class HistoryOrderActivity_ViewBinding implements Unbinder {
    private HistoryOrderActivity target;

    private View backView;
    private View searchView;

    public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The field is a plain View, so it is assigned without a class check.
        target.view = Utils.findRequiredView(source, R.id.v, "field 'view'");
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        View view;
        // The back arrow has no field; its view is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // A DebouncingOnClickListener ignores further clicks until the current one has been
        // handled.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search button also has no field, so a fast double tap cannot start two searches
        // through this listener.
        view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
        searchView = view;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryOrderActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind return early without touching the views
        // again.
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.view = null;
        target.srf = null;
        target.rv = null;
        target.llEmptyData = null;
        target.tvEmpty = null;
        target.ivTip = null;

        // Removing the listeners drops the views' references to the listeners that call into the
        // unbound activity.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }

}
