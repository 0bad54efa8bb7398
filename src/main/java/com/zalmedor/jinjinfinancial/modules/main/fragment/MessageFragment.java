/*
 * Shows three message categories on the message tab, each with a count badge and a tip line, using
 * counters kept in SpUtils: all_message_num holds the total, and backlog_num, remind_num and
 * announ_num hold the parts. initData reads the counts and renders them. A click opens that
 * category's screen, takes its count off the stored total, zeroes it and asks MainActivity to
 * refresh its badge. From initView until onDestroy the fragment is registered on EventBus, and
 * each RabbitMQ event re-reads one category's count and shows it.
 */
package com.zalmedor.jinjinfinancial.modules.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseFragment;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.MessageEvent;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.main.presenter.ProfilePresenter;
import com.zalmedor.jinjinfinancial.modules.main.mvp.view.ProfileView;
import com.zalmedor.jinjinfinancial.modules.message.activity.AnnouncementActivity;
import com.zalmedor.jinjinfinancial.modules.message.activity.BacklogActivity;
import com.zalmedor.jinjinfinancial.modules.message.activity.MyNotificationActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements ProfileView {

    /**
     * Created at the start of initView, before the EventBus registration, so the event handler can
     * never find it null.
     */
    private SpUtils spHelper;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_backlog)
    TextView tvBacklog;
    @BindView(R.id.tv_backlog_tip)
    TextView tvBacklogTip;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_notice_tip)
    TextView tvNoticeTip;
    @BindView(R.id.tv_announ)
    TextView tvAnnoun;
    @BindView(R.id.tv_announ_tip)
    TextView tvAnnounTip;

    /**
     * In-memory copies of the stored counts; the click handler tests and subtracts these, so they
     * must match the store when a click arrives.
     */
    private int allMessageNum, backlogNum, remindNum, announNum;

    @Override
    public BasePresenter createPresenter() {
        return createMessagePresenter();
    }

    public ProfilePresenter createMessagePresenter() {
        return new ProfilePresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * Registering here pairs with unregistering in onDestroy, and EventBus throws if the same
     * instance is registered twice.
     */
    @Override
    public void initView() {
        spHelper = new SpUtils(context);
        //注册EventBus
        EventBus.getDefault().register(this);

        // INVISIBLE hides the back button on this top-level tab but keeps its space in the layout.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText(context.getResources().getString(R.string.message));
    }

    @Override
    public void initData() {
        allMessageNum = (int) spHelper.get("all_message_num", 0);
        backlogNum = (int) spHelper.get("backlog_num", 0);
        remindNum = (int) spHelper.get("remind_num", 0);
        announNum = (int) spHelper.get("announ_num", 0);

        // Zero and negative counts are both treated as empty: the tip shows the empty text and the
        // badge is hidden. A positive count fills the tip's format string with the count as text
        // and shows the badge.
        if (backlogNum <= 0) {
            tvBacklogTip.setText(context.getResources().getString(R.string.emppty_backlog));
            tvBacklog.setVisibility(View.INVISIBLE);
        } else {
            tvBacklogTip.setText(String.format(context.getResources().getString(R.string.backlog_tip), backlogNum+""));
            tvBacklog.setVisibility(View.VISIBLE);
            tvBacklog.setText(backlogNum+"");
        }

        if (remindNum <= 0) {
            tvNoticeTip.setText(context.getResources().getString(R.string.emppty_notice));
            tvRemind.setVisibility(View.INVISIBLE);
        } else {
            tvNoticeTip.setText(String.format(context.getResources().getString(R.string.notice_tip), remindNum+""));
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(remindNum+"");
        }

        if (announNum <= 0) {
            tvAnnounTip.setText(context.getResources().getString(R.string.emppty_announce));
            tvAnnoun.setVisibility(View.INVISIBLE);
        } else {
            tvAnnounTip.setText(String.format(context.getResources().getString(R.string.announce_tip), announNum+""));
            tvAnnoun.setVisibility(View.VISIBLE);
            tvAnnoun.setText(announNum+"");
        }
    }

    @OnClick({R.id.ll_upcoming, R.id.ll_notification, R.id.ll_announcement})
    public void onClick(View view) {
        // The total is read from the store on each click, not taken from the field set in
        // initData.
        allMessageNum = (int) spHelper.get("all_message_num", 0);

        switch (view.getId()) {
            // The screen opens on every click, but the counters change only when this category had
            // unread items. For example, a total of 7 and a backlog of 3 store a total of 4 and a
            // backlog of 0. The cast that follows requires the host activity to be MainActivity.
            case R.id.ll_upcoming:
                context.startActivity(new Intent(context, BacklogActivity.class));
                if (backlogNum > 0) {
                    tvBacklogTip.setText(context.getResources().getString(R.string.emppty_backlog));
                    spHelper.put("all_message_num", allMessageNum - backlogNum);
                    spHelper.put("backlog_num", 0);
                    backlogNum = 0;
                    tvBacklog.setVisibility(View.INVISIBLE);
                    ((MainActivity) context).refreshMessageBadge();
                }
                break;
            case R.id.ll_notification:
                context.startActivity(new Intent(context, MyNotificationActivity.class));
                // Same steps as the backlog case, here applied to remind_num.
                if (remindNum > 0) {
                    tvNoticeTip.setText(context.getResources().getString(R.string.emppty_notice));
                    spHelper.put("all_message_num", allMessageNum - remindNum);
                    spHelper.put("remind_num", 0);
                    remindNum = 0;
                    tvRemind.setVisibility(View.INVISIBLE);
                    ((MainActivity) context).refreshMessageBadge();
                }
                break;
            case R.id.ll_announcement:
                context.startActivity(new Intent(context, AnnouncementActivity.class));
                // Same steps again, here applied to announ_num.
                if (announNum > 0) {
                    tvAnnounTip.setText(context.getResources().getString(R.string.emppty_announce));
                    spHelper.put("all_message_num", allMessageNum - announNum);
                    spHelper.put("announ_num", 0);
                    announNum = 0;
                    tvAnnoun.setVisibility(View.INVISIBLE);
                    ((MainActivity) context).refreshMessageBadge();
                }
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(context, msg);
    }

    /**
     * Delivered on the main thread because it writes to views. Types 0, 1 and 2 map to backlog,
     * remind and announcement, and any other type is ignored. The count is re-read from the store
     * rather than counted here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRabbitMQEvent(MessageEvent.RabbitMQEvent event) {
        if (event.getMessageBean().getMsgType() == 0) {
            backlogNum = (int) spHelper.get("backlog_num", 0);
            tvBacklogTip.setText(String.format(context.getResources().getString(R.string.backlog_tip), backlogNum+""));
            tvBacklog.setVisibility(View.VISIBLE);
            tvBacklog.setText(backlogNum+"");
        } else if (event.getMessageBean().getMsgType() == 1) {
            remindNum = (int) spHelper.get("remind_num", 0);
            tvNoticeTip.setText(String.format(context.getResources().getString(R.string.notice_tip), remindNum+""));
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(remindNum+"");
        } else if (event.getMessageBean().getMsgType() == 2) {
            announNum = (int) spHelper.get("announ_num", 0);
            tvAnnounTip.setText(String.format(context.getResources().getString(R.string.announce_tip), announNum+""));
            tvAnnoun.setVisibility(View.VISIBLE);
            tvAnnoun.setText(announNum+"");
        }
    }


    /**
     * Unregistering comes after super.onDestroy, so events keep arriving for as long as the
     * fragment exists, even while it is not the visible tab.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
