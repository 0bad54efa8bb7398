/*
 * Binds ForgetPwActivity's views from the inflated layout into the activity's fields. The back,
 * get-code and confirm views get click listeners that forward to onClick. unbind nulls those
 * fields, removes the listeners and throws if it is called a second time.
 */
package com.zalmedor.jinjinfinancial.modules.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private ForgetPwActivity target;

  /**
   * These references let unbind remove the click listeners independently of the activity's fields.
   */
  private View tvGetSmsView;

  private View ivBackView;

  private View btConfirmView;

  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes Butter Knife throw an exception naming the
    // field, so the layout must contain all of these ids.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.etNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'etNewPw'", EditText.class);
    // One lookup serves as both the tvGetSms field and the get-code click target.
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onClick'");
    target.tvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", TextView.class);
    tvGetSmsView = view;
    // Clicks that arrive before the previous click has been handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSms = null;
    target.etNewPw = null;
    target.tvGetSms = null;

    // Removing the listeners drops the views' references to the activity.
    tvGetSmsView.setOnClickListener(null);
    tvGetSmsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
