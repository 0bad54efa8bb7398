/*
 * Connects MainActivity's annotated fields and tap handler to views in the inflated layout, and
 * undoes this on unbind. The constructor looks up each required view by id and assigns the pager,
 * the error bar, the badge and the two ordered bottom-bar lists. It attaches debouncing click
 * listeners that all forward to onClick. unbind clears every field and listener, and it can run
 * only once.
 */
package com.zalmedor.jinjinfinancial.modules.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * homeView, messageView and mineView keep the clickable views so that unbind can remove their
   * listeners later.
   */
  private View homeView;

  private View messageView;

  private View mineView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp'", MyViewPager.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    // All three bottom-bar items share one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list order is home, message, mine, and it must match the icon arrays and page order that
    // updateTabColors relies on.
    target.bottomIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'bottomIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'bottomIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'bottomIvs'", ImageView.class));
    target.bottomTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'bottomTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'bottomTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'bottomTvs'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.llNetError = null;
    target.tvMessageNum = null;
    target.bottomIvs = null;
    target.bottomTvs = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    homeView.setOnClickListener(null);
    homeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
