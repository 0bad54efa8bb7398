/*
 * Butter Knife binder for MyCustomerActivity. It casts the layout views onto the activity's fields
 * and sends the add, back and search buttons to the activity's onClick. It keeps the three click
 * views so unbind can detach their listeners and clear every field.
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

public class MyCustomerActivity_ViewBinding implements Unbinder {
    private MyCustomerActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View addClickView;
    private View backClickView;
    private View searchClickView;

    public MyCustomerActivity_ViewBinding(MyCustomerActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_add is both a bound field and a click target, so it is found once and then cast for
        // the field.
        addClickView = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(addClickView, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        // Each DebouncingOnClickListener passes the click to onClick, which branches on the view
        // id.
        addClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The divider view "v" is bound as a plain View, so no cast is needed.
        target.view = Utils.findRequiredView(source, R.id.v, "field 'view'");
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        // iv_back and bt_search have no fields; only their click listeners are bound.
        backClickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        searchClickView = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
        searchClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyCustomerActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivAdd = null;
        target.etSearch = null;
        target.view = null;
        target.srf = null;
        target.rv = null;
        target.llEmptyData = null;
        target.tvEmpty = null;
        target.ivTip = null;

        // Removing the listeners drops the anonymous listeners that refer to the activity.
        addClickView.setOnClickListener(null);
        addClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
