/*
 * Looks up BacklogActivity's six annotated views in the source view and assigns them to its
 * fields; each lookup fails if its id is absent from the layout. unbind nulls those fields once,
 * and later calls return early. No click listeners are installed here.
 */
package com.zalmedor.jinjinfinancial.modules.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BacklogActivity_ViewBinding implements Unbinder {
    private BacklogActivity target;

    @UiThread
    public BacklogActivity_ViewBinding(BacklogActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    }

    @Override
    public void unbind() {
        BacklogActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields makes a second unbind call return at the null check.
        this.target = null;

        target.tvTitle = null;
        target.srf = null;
        target.rv = null;
        target.llEmptyData = null;
        target.tvEmpty = null;
        target.ivTip = null;
    }
}
