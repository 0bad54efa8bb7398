/*
 * Binds a NameAttestationActivity to its layout. The constructor finds each required view under
 * the root and assigns it to the activity's fields. It also sends clicks on the commit button and
 * the back view to the activity's onClick through debounced listeners. unbind may run once; it
 * drops the activity reference, nulls the fields and removes both listeners.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class NameAttestationActivity_ViewBinding implements Unbinder {
    private NameAttestationActivity target;

    /**
     * Held only so that unbind can detach its listener; it is the same view that is stored in
     * target.btCommit.
     */
    private View btCommitView;

    private View ivBackView;

    public NameAttestationActivity_ViewBinding(final NameAttestationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
        target.tvIDTip = Utils.findRequiredViewAsType(source, R.id.tv_id_tip, "field 'tvIDTip'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_id_picture, "field 'llPicture'", LinearLayout.class);
        target.ivIDFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIDFront'", ImageView.class);
        target.ivIDBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'ivIDBack'", ImageView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a Button.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        btCommitView = view;
        // The debounced listener ignores a click that closely follows another, so a rapid double
        // tap on commit reaches onClick once.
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
    }

    @Override
    public void unbind() {
        NameAttestationActivity target = this.target;
        // A second call throws here, because the first call cleared the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etName = null;
        target.etIdNum = null;
        target.tvIDTip = null;
        target.rv = null;
        target.llPicture = null;
        target.ivIDFront = null;
        target.ivIDBack = null;
        target.btCommit = null;

        // The listeners are removed so the views stop referring to the activity.
        btCommitView.setOnClickListener(null);
        btCommitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
