/*
 * Hosts three tabs (home, message, mine) in a swipeable pager with a bottom bar, and opens the
 * last two only when a phone number is stored. initView reads preferences, registers a
 * connectivity receiver, sets the unread badge and builds the fragments. initData uses the
 * MessagePresenter to check for updates and, when the user is logged in, to start message
 * subscriptions. Tab taps and page swipes both go through selectTab, so the icons, colours and
 * pager stay in step. The badge is re-read from preferences when requested, and leaving the app
 * takes two back presses.
 */
package com.zalmedor.jinjinfinancial.modules.main.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.IBasePresenter;
import com.zalmedor.jinjinfinancial.modules.main.adapter.MainPagerAdapter;
import com.zalmedor.jinjinfinancial.modules.main.fragment.HomeFragment;
import com.zalmedor.jinjinfinancial.modules.main.fragment.MessageFragment;
import com.zalmedor.jinjinfinancial.modules.main.fragment.MineFragment;
import com.zalmedor.jinjinfinancial.modules.main.presenter.MessagePresenter;
import com.zalmedor.jinjinfinancial.modules.main.mvp.view.MainView;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.receiver.NetWorkReceiver;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Kept so that onDestroy unregisters the same instance that was registered.
     */
    private NetWorkReceiver netWorkReceiver;
    public static boolean sInForeground = false;

    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.vp_main)
    MyViewPager vp;

    @BindViews({R.id.iv_home, R.id.iv_message, R.id.iv_mine})
    List<ImageView> bottomIvs = new ArrayList<>();

    @BindViews({R.id.tv_home, R.id.tv_message, R.id.tv_mine})
    List<TextView> bottomTvs = new ArrayList<>();

    /**
     * Both arrays are indexed by tab, 0 home, 1 message, 2 mine, in the same order as bottomIvs,
     * bottomTvs and the pager pages.
     */
    private int[] normalIcons = { R.mipmap.icon_home_n, R.mipmap.icon_message_n, R.mipmap.icon_people_n };
    private int[] selectedIcons = { R.mipmap.icon_home_p, R.mipmap.icon_message_p, R.mipmap.icon_people_p };
    private List<Fragment> fragments = new ArrayList<>();
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private com.zalmedor.jinjinfinancial.modules.main.adapter.MainPagerAdapter pagerAdapter;
    private SpUtils spUtils;
    /**
     * INVISIBLE rather than GONE keeps the error bar's layout space, so the rest of the screen
     * does not shift when the connection changes.
     */
    private com.zalmedor.jinjinfinancial.receiver.NetWorkReceiver.NetStateListener netListener = new com.zalmedor.jinjinfinancial.receiver.NetWorkReceiver.NetStateListener() {
        @Override
        public void onNetStateChanged(int netCode) {
            // -1 means the connection is gone
            if (netCode == -1) {
                MainActivity.this.llNetError.setVisibility(View.VISIBLE);
            } else {
                MainActivity.this.llNetError.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Starting at 0 means the first back press always shows the hint, because the current time
     * minus 0 is far above 2000 ms.
     */
    private long lastBackPressTime = 0l;

    @Override
    public IBasePresenter createPresenter() {
        // initData casts presenter to MessagePresenter, so this must keep returning one.
        return this.createMainPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    public MessagePresenter createMainPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void initView() {
        spUtils = new SpUtils(this);
        registerNetReceiver();
        // The cast assumes the count was stored as an int. With login, 3 shows "3", while 0 hides
        // the badge.
        int allMsgNum = (int) spUtils.get("all_message_num", 0);
        if (this.isLoggedIn() && allMsgNum > 0) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(allMsgNum + "");
        } else {
            tvMessageNum.setVisibility(View.INVISIBLE);
        }
        this.initFragments();
    }

    private void registerNetReceiver() {
        // The listener is set on the NetWorkReceiver class, not on the instance, and that happens
        // before the receiver is registered.
        com.zalmedor.jinjinfinancial.receiver.NetWorkReceiver.setNetStateListener(this.netListener);
        netWorkReceiver = new NetWorkReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the connectivity-change broadcast. The receiver stays registered until
        // onDestroy.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkReceiver, filter);
    }

    @OnClick({R.id.ll_home, R.id.ll_message, R.id.ll_mine})
    public void onClick(View view) {
        // Home is always reachable. The message and mine tabs open the login screen instead when
        // no phone is stored. The mine tab also asks its fragment to request profile info, passing
        // true, on every tap.
        switch (view.getId()) {
            case R.id.ll_home:
                this.selectTab(0);
                break;
            case R.id.ll_message:
                if (isLoggedIn()) {
                    this.selectTab(1);
                } else {
                    MainNavigator.openLogin(this);
                }
                break;
            case R.id.ll_mine:
                if (isLoggedIn()) {
                    this.selectTab(2);
                    mineFragment.requestInfo(true);
                } else {
                    MainNavigator.openLogin(this);
                }
                break;
        }
    }

    /**
     * A null or empty "phone" preference counts as logged out. Any other stored value counts as
     * logged in.
     */
    private boolean isLoggedIn() {
        String phone = (String) spUtils.get("phone", "");
        return !TextUtils.isEmpty(phone);
    }

    /**
     * The order in which fragments are added sets the page indices 0, 1 and 2. These must match
     * the icon arrays and the bottom-bar view lists.
     */
    private void initFragments() {
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        this.fragments.add(homeFragment);
        this.fragments.add(messageFragment);
        this.fragments.add(mineFragment);
        pagerAdapter = new com.zalmedor.jinjinfinancial.modules.main.adapter.MainPagerAdapter(getSupportFragmentManager(), this.fragments);
        vp.setAdapter(pagerAdapter);
        // Swipes route through selectTab, so the bottom bar follows whichever page the user lands
        // on.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MainActivity.this.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the home tab with its icon and label highlighted.
        this.selectTab(0);
    }

    /**
     * Recolours the bar first and then moves the pager. For a position outside 0..2, no tab is
     * highlighted.
     */
    public void selectTab(int position) {
        this.updateTabColors(position);
        vp.setCurrentItem(position);
    }

    private void updateTabColors(int position) {
        // The fixed count 3 matches the three tabs. For example, position 1 gives the message tab
        // the theme colour and pressed icon, while home and mine get grey and the normal icon.
        for (int i = 0; i < 3; ++i) {
            if (position == i) {
                bottomTvs.get(i).setTextColor(getResources().getColor(R.color.theme_color));
                bottomIvs.get(i).setImageDrawable(getResources().getDrawable(this.selectedIcons[i]));
            } else {
                bottomTvs.get(i).setTextColor(getResources().getColor(R.color.text_gray));
                bottomIvs.get(i).setImageDrawable(getResources().getDrawable(this.normalIcons[i]));
            }
        }
    }

    @Override
    public void initData() {
        ((MessagePresenter) presenter).checkUpdate();
        // checkUpdate runs for every user, but init and subscribeMessages run only when a phone is
        // stored. All three calls rely on createPresenter returning a MessagePresenter.
        if (isLoggedIn()) {
            ((MessagePresenter) presenter).init();
            ((MessagePresenter) presenter).subscribeMessages();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Ends this screen's push subscription before its views are unbound.
        ((MessagePresenter) presenter).unsubscribeMessages();
        super.onDestroy();
        // Removes the receiver that registerNetReceiver added.
        unregisterReceiver(netWorkReceiver);
    }

    @Override
    public void refreshMessageBadge() {
        // Posts the work to the UI thread, so the badge update can be requested from any thread.
        this.runOnUiThread(() -> MainActivity.this.updateMessageBadge());
    }

    private void updateMessageBadge() {
        // Re-reads the stored count without checking login. The text is set even when the badge
        // ends up hidden: for example, 5 shows "5", and 0 or a negative value hides it.
        int allMsgNum = (int) spUtils.get("all_message_num", 0);
        tvMessageNum.setText(allMsgNum + "");
        if (allMsgNum <= 0) {
            tvMessageNum.setVisibility(View.INVISIBLE);
        } else {
            tvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    // Back key: the first press only shows a hint, a second one within 2 seconds is passed on.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            // Presses at 0 ms and then 1500 ms: the first shows the hint and records its time, and
            // the second falls through to super. If the second press came at 2500 ms instead, it
            // would show the hint again and reset the time. Returning false leaves the event
            // unconsumed.
            if (currentTimeMillis - lastBackPressTime > 2000L) {
                lastBackPressTime = currentTimeMillis;
                this.showToast("再按一次退出程序");
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
