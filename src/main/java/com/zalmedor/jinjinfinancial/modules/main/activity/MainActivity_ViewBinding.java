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

/**
 * Binds MainActivity's fields and tab clicks to views in the layout; each id must exist there.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeView;

  private View messageView;

  private View mineView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.a(source, R.id.vp_main, "field 'vp'", MyViewPager.class);
    target.llNetError = Utils.a(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.tvMessageNum = Utils.a(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    homeView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly; all three tabs reach the
    // same onClick, which switches on the view id.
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
    // List order home, message, mine defines tab index 0 to 2 for updateTabColors and the icon
    // arrays.
    target.bottomIvs = Utils.d(
        Utils.a(source, R.id.iv_home, "field 'bottomIvs'", ImageView.class), 
        Utils.a(source, R.id.iv_message, "field 'bottomIvs'", ImageView.class), 
        Utils.a(source, R.id.iv_mine, "field 'bottomIvs'", ImageView.class));
    target.bottomTvs = Utils.d(
        Utils.a(source, R.id.tv_home, "field 'bottomTvs'", TextView.class), 
        Utils.a(source, R.id.tv_message, "field 'bottomTvs'", TextView.class), 
        Utils.a(source, R.id.tv_mine, "field 'bottomTvs'", TextView.class));
  }
}
