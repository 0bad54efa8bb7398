/*
 * Connects MineFragment's view fields and its click handler to the views under a given root. The
 * constructor looks up each id, casts the view into the matching fragment field, and gives each of
 * twelve clickable views a DebouncingOnClickListener that forwards to MineFragment.onClick. Each
 * clicked view is also kept in a field of its own so unbind can detach its listener. unbind clears
 * the fragment's fields and those listeners and may be called only once.
 */
package com.zalmedor.jinjinfinancial.modules.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard against a second unbind.
   */
  private MineFragment target;

  private View viewIvSetting;

  private View viewHistoryOrder;

  private View viewTodayAdd;

  private View viewCommissionExplain;

  private View viewCommissionExtract;

  private View viewMyOrder;

  private View viewMyCustomer;

  private View viewRecommend;

  private View viewAgentAuthentication;

  private View viewTvCommission;

  private View viewAccountantAuth;

  private View viewAutonymAttestation;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw, so the layout must
    // contain every bound id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field 'tvLastLoginTime'", TextView.class);
    // tv_commission is both a field and a click target, so it is found once, cast into the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_commission, "field 'tvCommission' and method 'onClick'");
    target.tvCommission = Utils.castView(view, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    viewTvCommission = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHistoryOrder = Utils.findRequiredViewAsType(source, R.id.tv_history_deal, "field 'tvHistoryOrder'", TextView.class);
    target.tvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAddNum'", TextView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    // Views bound only for clicks get no fragment field; this binding keeps the sole reference.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_order, "method 'onClick'");
    viewHistoryOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_add, "method 'onClick'");
    viewTodayAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission_explain, "method 'onClick'");
    viewCommissionExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission_extract, "method 'onClick'");
    viewCommissionExtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_customer, "method 'onClick'");
    viewMyCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onClick'");
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agent_authentication, "method 'onClick'");
    viewAgentAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This click makes the fragment refetch user info before deciding where accountant auth leads.
    view = Utils.findRequiredView(source, R.id.ll_accountant_auth, "method 'onClick'");
    viewAccountantAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autonym__attestation, "method 'onClick'");
    viewAutonymAttestation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the guard above.
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvLastLoginTime = null;
    target.tvCommission = null;
    target.tvHistoryOrder = null;
    target.tvAddNum = null;
    target.srf = null;

    // Removing each listener drops the views' references to the fragment through the captured
    // target.
    viewTvCommission.setOnClickListener(null);
    viewTvCommission = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewHistoryOrder.setOnClickListener(null);
    viewHistoryOrder = null;
    viewTodayAdd.setOnClickListener(null);
    viewTodayAdd = null;
    viewCommissionExplain.setOnClickListener(null);
    viewCommissionExplain = null;
    viewCommissionExtract.setOnClickListener(null);
    viewCommissionExtract = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewMyCustomer.setOnClickListener(null);
    viewMyCustomer = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewAgentAuthentication.setOnClickListener(null);
    viewAgentAuthentication = null;
    viewAccountantAuth.setOnClickListener(null);
    viewAccountantAuth = null;
    viewAutonymAttestation.setOnClickListener(null);
    viewAutonymAttestation = null;
  }
}
