/*
 * Connects NewCustomerActivity to its layout. Each form view is looked up by id into the
 * activity's fields. The back, gender, service and commit views forward clicks to the activity's
 * onClick, which switches on the view id. Clickable views are held here so unbind can detach their
 * listeners; unbind clears every field and reference and may run only once.
 */
package com.zalmedor.jinjinfinancial.modules.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class NewCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private NewCustomerActivity target;

  private View viewBack;

  private View viewCommit;

  private View viewService;

  private View viewMan;

  private View viewWoman;

  @UiThread
  public NewCustomerActivity_ViewBinding(final NewCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.etCName = Utils.findRequiredViewAsType(source, R.id.et_c_name, "field 'etCName'", EditText.class);
    // tv_service is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewService = view;
    // Debouncing lets a fast double tap reach onClick once, so commit is not sent twice that way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    // The activity's commit branch reads cb before any request is built.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // The remaining views are only click targets, so the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_man, "method 'onClick'");
    viewMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "method 'onClick'");
    viewWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCustomerActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches them, such as
    // handleIntent setting tvService, would throw.
    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etMail = null;
    target.etCName = null;
    target.tvService = null;
    target.etExplain = null;
    target.ivMan = null;
    target.ivWoman = null;
    target.cb = null;

    // Listeners are cleared before the references are dropped, so the layout's views stop pointing
    // at the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMan.setOnClickListener(null);
    viewMan = null;
    viewWoman.setOnClickListener(null);
    viewWoman = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
