package com.zalmedor.jinjinfinancial.modules.other.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.zalmedor.jinjinfinancial.R;

/**
 * Binds the title and logout button and routes every clickable view to the activity's single
 * onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The clicked views are kept in fields so the binding holds on to them after construction.
   */
  private View viewLogout;
  private View viewBack;
  private View viewChangePw;
  private View viewContactUs;
  private View viewCheckUpdate;
  private View viewService;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvTitle = c_2.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The logout button is both a bound field and a click source, so it is looked up once and
    // reused for both.
    view = c_2.a(source, R.id.bt_out_login, "field 'btOutLogin' and method 'onClick'");
    target.btOutLogin = c_2.b(view, R.id.bt_out_login, "field 'btOutLogin'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void bA(View v) {
        // All listeners call the same onClick, which dispatches on the view id. A new clickable id
        // needs a listener here and a case in the activity's switch.
        target.onClick(v);
      }
    });
    view = c_2.a(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void bA(View v) {
        target.onClick(v);
      }
    });
    view = c_2.a(source, R.id.ll_change_pw, "method 'onClick'");
    viewChangePw = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void bA(View v) {
        target.onClick(v);
      }
    });
    view = c_2.a(source, R.id.ll_contact_us, "method 'onClick'");
    viewContactUs = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void bA(View v) {
        target.onClick(v);
      }
    });
    view = c_2.a(source, R.id.ll_check_update, "method 'onClick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void bA(View v) {
        target.onClick(v);
      }
    });
    view = c_2.a(source, R.id.ll_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void bA(View v) {
        target.onClick(v);
      }
    });
  }
}
