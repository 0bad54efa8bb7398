/*
 * Binds TallyFragment's five view fields to the views of its layout and clears them on release.
 * The constructor finds each view by id in source and assigns it directly to the fragment's
 * package-visible fields. unbind nulls the fields and the target so the fragment holds no views
 * afterwards.
 */
package com.zalmedor.jinjinfinancial.modules.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TallyFragment_ViewBinding implements Unbinder {
    private TallyFragment target;

    public TallyFragment_ViewBinding(TallyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in source or the view has a different
        // type; the quoted text names the field in the error.
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    }

    @Override
    public void unbind() {
        TallyFragment target = this.target;
        // Unbinding twice throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srf = null;
        target.rv = null;
        target.llEmptyData = null;
        target.tvEmpty = null;
        target.ivTip = null;
    }
}
