/*
 * Finds each of ExtractDetailActivity's six annotated views by id under the given root and assigns
 * it to the matching activity field. The lookup throws if a view is missing or has the wrong
 * class. unbind clears those fields again.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExtractDetailActivity_ViewBinding implements Unbinder {
    private ExtractDetailActivity target;

    public ExtractDetailActivity_ViewBinding(ExtractDetailActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is absent or the
        // view has another class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExtractDetailActivity target = this.target;
        // A second unbind returns here, because the first one already set target to null.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvTitle = null;
        target.srf = null;
        target.rv = null;
        target.llEmptyData = null;
        target.tvEmpty = null;
        target.ivTip = null;
    }
}
