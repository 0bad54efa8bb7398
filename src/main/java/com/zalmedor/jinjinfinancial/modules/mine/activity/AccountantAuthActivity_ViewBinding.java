/*
 * Connects AccountantAuthActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id, casts it to the field's type and assigns it on the target.
 * Four clickable views also get a DebouncingOnClickListener that forwards the view to
 * target.onClick, whose switch on getId picks the action. The binder keeps those four views so
 * unbind can detach their listeners, then clears every field and its own target reference.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class AccountantAuthActivity_ViewBinding implements Unbinder {
    private AccountantAuthActivity target;
    /**
     * These views are held only so unbind can remove their listeners; iv_back has no field on the
     * activity, so backView is the only reference to it.
     */
    private View bankInfoView;
    private View areaView;
    private View commitView;
    private View backView;

    @UiThread
    public AccountantAuthActivity_ViewBinding(AccountantAuthActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type, so layout mismatches fail at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
        target.tvIDTip = Utils.findRequiredViewAsType(source, R.id.tv_id_tip, "field 'tvIDTip'", TextView.class);
        target.llIDPicture = Utils.findRequiredViewAsType(source, R.id.ll_id_picture, "field 'llIDPicture'", LinearLayout.class);
        target.rvIdCard = Utils.findRequiredViewAsType(source, R.id.rv_id_card, "field 'rvIdCard'", RecyclerView.class);
        target.ivIDFront = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'ivIDFront'", ImageView.class);
        target.ivIDBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'ivIDBack'", ImageView.class);
        target.rvAccountant = Utils.findRequiredViewAsType(source, R.id.rv_accountant, "field 'rvAccountant'", RecyclerView.class);
        target.llAccountantPicture = Utils.findRequiredViewAsType(source, R.id.ll_accountant, "field 'llAccountantPicture'", LinearLayout.class);
        target.ivAccountant = Utils.findRequiredViewAsType(source, R.id.iv_accountant, "field 'ivAccountant'", ImageView.class);
        // tvInputBankInfo, tv_select_area and bt_commit serve both as a field and as a click
        // source, so each is found once, cast for the field and then given the listener.
        View view = Utils.findRequiredView(source, R.id.tvInputBankInfo, "field 'tvBankInfo' and method 'onClick'");
        target.tvBankInfo = Utils.castView(view, R.id.tvInputBankInfo, "field 'tvBankInfo'", TextView.class);
        bankInfoView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread has run again, which limits double taps on commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_select_area, "field 'tvArea'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is bound for clicks only; onClick finishes the activity for this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountantAuthActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;
        target.tvTitle = null;
        target.etName = null;
        target.etIdNum = null;
        target.tvIDTip = null;
        target.llIDPicture = null;
        target.rvIdCard = null;
        target.ivIDFront = null;
        target.ivIDBack = null;
        target.rvAccountant = null;
        target.llAccountantPicture = null;
        target.ivAccountant = null;
        target.tvBankInfo = null;
        target.tvArea = null;
        target.btCommit = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        bankInfoView.setOnClickListener(null);
        bankInfoView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
