/*
 * Connects the activity's layout to its fields and to its click handler. The constructor looks up
 * each required view by id, casts it to the field type and stores it in the activity. Four views,
 * the bank row, the area row, the commit button and the back icon, get debouncing listeners that
 * all call the activity's onClick, which then switches on the view id. Those four views are kept
 * here so that unbind can later remove their listeners. unbind clears the target, every bound
 * field and every listener, and a second call throws IllegalStateException.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class ProxyVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private ProxyVerificationActivity target;
    /**
     * The clickable views, held only so that unbind can remove their listeners.
     */
    private View viewCommit;
    private View viewBack;
    private View viewSelectArea;
    private View viewBankInfo;

    public ProxyVerificationActivity_ViewBinding(final ProxyVerificationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
        // One lookup both fills tvBankInfo and registers the click; the description string names
        // the field and the method in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tvInputBankInfo, "field 'tvBankInfo' and method 'onClick'");
        target.tvBankInfo = Utils.castView(view, R.id.tvInputBankInfo, "field 'tvBankInfo'", TextView.class);
        viewBankInfo = view;
        // The debouncing listener filters out repeated taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_select_area, "field 'tvArea'", TextView.class);
        viewSelectArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvIDTip = Utils.findRequiredViewAsType(source, R.id.tv_id_tip, "field 'tvIDTip'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_id_picture, "field 'llPicture'", LinearLayout.class);
        target.ivIDFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIDFront'", ImageView.class);
        target.ivIDBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'ivIDBack'", ImageView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon has no field, so only its click is wired.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProxyVerificationActivity target = this.target;
        // target is read and cleared first, so a repeated call fails at once instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etName = null;
        target.etIdNum = null;
        target.tvBankInfo = null;
        target.tvArea = null;
        target.tvIDTip = null;
        target.rv = null;
        target.llPicture = null;
        target.ivIDFront = null;
        target.ivIDBack = null;
        target.cb = null;
        target.tvAgreement = null;
        target.btCommit = null;

        // Removing the listeners releases the anonymous listeners that hold a reference to the
        // activity.
        viewBankInfo.setOnClickListener(null);
        viewBankInfo = null;
        viewSelectArea.setOnClickListener(null);
        viewSelectArea = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
