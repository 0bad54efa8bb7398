/*
 * Binds MessageFragment for Butter Knife. The constructor stores eight required views in the
 * fragment's fields and gives the three category rows debounced listeners that forward to onClick.
 * unbind may run only once; it nulls those fields, removes the listeners and drops the row
 * references.
 */
package com.zalmedor.jinjinfinancial.modules.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.jinjinfinancial.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * A null value means the binding is already cleared, and a second unbind then throws.
   */
  private MessageFragment target;

  /**
   * Row views are kept only so that unbind can remove their listeners.
   */
  private View viewUpcoming;

  private View viewNotification;

  private View viewAnnouncement;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBacklog = Utils.findRequiredViewAsType(source, R.id.tv_backlog, "field 'tvBacklog'", TextView.class);
    target.tvBacklogTip = Utils.findRequiredViewAsType(source, R.id.tv_backlog_tip, "field 'tvBacklogTip'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvNoticeTip = Utils.findRequiredViewAsType(source, R.id.tv_notice_tip, "field 'tvNoticeTip'", TextView.class);
    target.tvAnnoun = Utils.findRequiredViewAsType(source, R.id.tv_announ, "field 'tvAnnoun'", TextView.class);
    target.tvAnnounTip = Utils.findRequiredViewAsType(source, R.id.tv_announ_tip, "field 'tvAnnounTip'", TextView.class);
    // Each row's listener passes its own view, so onClick can switch on the id. The debounce means
    // a fast double tap opens the screen only once.
    view = Utils.findRequiredView(source, R.id.ll_upcoming, "method 'onClick'");
    viewUpcoming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification, "method 'onClick'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_announcement, "method 'onClick'");
    viewAnnouncement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Listeners are removed as well as the fields cleared, because the anonymous listeners hold a
    // reference to the fragment.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBacklog = null;
    target.tvBacklogTip = null;
    target.tvRemind = null;
    target.tvNoticeTip = null;
    target.tvAnnoun = null;
    target.tvAnnounTip = null;

    viewUpcoming.setOnClickListener(null);
    viewUpcoming = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewAnnouncement.setOnClickListener(null);
    viewAnnouncement = null;
  }
}
