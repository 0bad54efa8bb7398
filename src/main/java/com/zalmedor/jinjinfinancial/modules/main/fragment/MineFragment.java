/*
 * Shows the signed-in user's profile page. It displays the name, last login time, commission
 * balance, historical deal count and today's new count. The data is fetched through a
 * LocationPresenter using the phone number stored in SpUtils, and comes back through showMineInfo,
 * which also writes the auth states and bond status into SpUtils. The first load, pull-to-refresh
 * and the accountant-auth click all go through requestInfo; two flags tell showMineInfo why a
 * result arrived. A MessageEvent.ExtractEvent posted on EventBus replaces the displayed balance;
 * the fragment registers in initData and unregisters in onDestroy.
 */
package com.zalmedor.jinjinfinancial.modules.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.base.BaseFragment;
import com.zalmedor.jinjinfinancial.entity.MessageEvent;
import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.modules.main.mvp.view.LocationView;
import com.zalmedor.jinjinfinancial.modules.main.presenter.LocationPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.activity.AccountantAuthActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.CommissionExplainActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.CommissionExtractActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.HistoryOrderActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.MyCustomerActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.MyOrderActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.PayActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.ProxyVerificationActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.RecommendActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.TodayCustomerActivity;
import com.zalmedor.jinjinfinancial.modules.other.activity.SettingActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.view.dialog.GuaranteeCostDialog;
import com.zalmedor.jinjinfinancial.view.dialog.NoticeDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements LocationView {
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_last_login_time)
    TextView tvLastLoginTime;
    @BindView(R.id.tv_history_deal)
    TextView tvHistoryOrder;
    @BindView(R.id.tv_add)
    TextView tvAddNum;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private LoadingDialog loadingDialog;
    private NoticeDialog messageDialog;

    private SpUtils prefs;
    /**
     * True only while a pull-to-refresh fetch is outstanding, so showMineInfo knows it must end
     * the refresh animation.
     */
    private boolean refreshing = false;
    /**
     * Set by the accountant-auth click and cleared by the next showMineInfo, whichever fetch
     * produced that result.
     */
    private boolean accountantAuthPending = false;

    @Override
    public BasePresenter createPresenter() {
        // requestInfo casts presenter to LocationPresenter, so this must keep returning that type.
        return createMinePresenter();
    }

    public LocationPresenter createMinePresenter() {
        return new LocationPresenter(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle.setText(context.getResources().getString(R.string.mine));

        // requestInfo also creates prefs if it is still null when a fetch starts.
        prefs = new SpUtils(context);

        // Only pull-down refresh is used; there is no paged list to load more of.
        srf.setEnableLoadMore(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                // Passes false for the loading flag, unlike the first load and the accountant-auth
                // path, which pass true.
                requestInfo(false);
            }
        });
    }

    @Override
    public void initData() {
        requestInfo(true);

        // Paired with the unregister in onDestroy; a second register of the same subscriber would
        // make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_setting, R.id.ll_history_order, R.id.ll_today_add, R.id.ll_commission_explain,
            R.id.ll_commission_extract, R.id.ll_my_order, R.id.ll_my_customer, R.id.ll_recommend,
            R.id.ll_agent_authentication, R.id.ll_accountant_auth, R.id.ll_autonym__attestation,
            R.id.tv_commission})
    public void onClick(View view) {
        switch (view.getId()) {

            //设置
            case R.id.iv_setting:
                context.startActivity(new Intent(context, SettingActivity.class));
                break;

            //历史订单
            case R.id.ll_history_order:
                context.startActivity(new Intent(context, HistoryOrderActivity.class));
                break;

            //今日新增
            case R.id.ll_today_add:
                context.startActivity(new Intent(context, TodayCustomerActivity.class));
                break;

            //佣金说明
            case R.id.ll_commission_explain:
                context.startActivity(new Intent(context, CommissionExplainActivity.class));
                break;

            //佣金提取
            case R.id.ll_commission_extract:
            // Both the extraction row and the balance number itself open the extraction screen.
            case R.id.tv_commission: //现有金额
                context.startActivity(new Intent(context, CommissionExtractActivity.class));
                break;

            //我的订单
            case R.id.ll_my_order:
                context.startActivity(new Intent(context, MyOrderActivity.class));
                break;

            //我的客户
            case R.id.ll_my_customer:
                context.startActivity(new Intent(context, MyCustomerActivity.class));
                break;

            //分享推荐
            case R.id.ll_recommend:
                context.startActivity(new Intent(context, RecommendActivity.class));
                break;

            //代理商认证
            case R.id.ll_agent_authentication:
                context.startActivity(new Intent(context, ProxyVerificationActivity.class));
                break;

            //会计师认证
            case R.id.ll_accountant_auth:
                // The flag must be set before the request so the result handler sees it and
                // branches on the fresh bond value instead of a stale one.
                accountantAuthPending = true;
                //重新请求用户信息，返回后按保证金状态处理会计认证
                requestInfo(true);
                break;

            //实名认证
            case R.id.ll_autonym__attestation:
                // Reads the value showMineInfo last stored; -1 is passed when no fetch has stored
                // one yet.
                int realNameAuth = (int) prefs.get("realNameAuth", -1);
                MainNavigator.openRealNameAuth(context, realNameAuth);
                break;
        }
    }


    /**
     * 展示保证金Dialog
     */
    private void showDialog() {
        // The dialog's click callback opens the bond payment screen.
        new GuaranteeCostDialog.Builder(context)
                .setClickListener(this::startPayActivity)
                .create()
                .show();
    }

    /**
     * 保证金支付界面
     */
    private void startPayActivity() {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    /**
     * Loads user info for the phone number saved under "phone", or "" when none is saved; loading
     * is passed straight to the presenter.
     */
    public void requestInfo(boolean loading) {
        if (prefs == null) {
            prefs = new SpUtils(context);
        }
        ((LocationPresenter) presenter).loadUserInfo((String) prefs.get("phone", ""), loading);
    }

    @Override
    public void showMineInfo(MineInfo mineInfo) {

        // Only a refresh-triggered fetch ends the refresh animation; the first load and the auth
        // fetch leave it alone.
        if (refreshing) {
            refreshing = false;
            srf.finishRefresh();
        }

        MineInfo.UserVoBean userVoBean = mineInfo.getUserVo();
        tvName.setText(userVoBean.getUserName());

        String lastLoginTime = userVoBean.getLastLoginTime();

        // With no stored last login time, the device's current time is shown instead, formatted as
        // yyyy-MM-dd HH:mm:ss.
        if (TextUtils.isEmpty(lastLoginTime)) {
            tvLastLoginTime.setText("上次登录时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date()));
        } else {
            tvLastLoginTime.setText("上次登录时间：" + lastLoginTime);
        }

        // Appending "" turns each numeric value into text before it reaches setText.
        tvCommission.setText(userVoBean.getAccountMoney() + "");
        tvHistoryOrder.setText(userVoBean.getHistoricalDealC() + "");
        tvAddNum.setText(userVoBean.getTodayAddC() + "");

        // Caches the latest values so other code paths read them without a fetch, for example the
        // real-name click reading realNameAuth.
        prefs.put("commission", userVoBean.getAccountMoney() + "");
        prefs.put("proxyAuth", userVoBean.getProxyAuthentication());
        prefs.put("accountingAuth", userVoBean.getAccountingAuthentication());
        prefs.put("realNameAuth", userVoBean.getRealNameAuthentication());
        prefs.put("bond", userVoBean.getBond());

        if (accountantAuthPending) {

            // Cleared before branching, so one click leads to at most one dialog or navigation.
            accountantAuthPending = false;

            // A bond value other than 0, 1 or 2 leaves the click with no visible result.
            if (userVoBean.getBond() == 0) {//未缴纳过保证金
                showDialog();
            } else if (userVoBean.getBond() == 1) {//已缴纳保证金，未申请过退款
                context.startActivity(new Intent(context, AccountantAuthActivity.class));
            } else if (userVoBean.getBond() == 2) {//已申请退款，待审核
                // Kept in a field so the confirm listener below can dismiss it; with cancelable
                // false, confirm is the only way to close it.
                messageDialog = new NoticeDialog.NoticeDialogBuilder(context)
                        .setTip("您已申请退取保证金\n请等待审核结果再进行相关操作！")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (messageDialog != null) {
                                    messageDialog.dismiss();
                                }
                            }
                        })
                        .setCancelable(false)
                        .setThemeResId(R.style.my_dialog)
                        .create();

                messageDialog.show();
            }

        }
    }

    /**
     * Location results are not used on this page.
     */
    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void showLoading() {
        // Created once and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread so the TextView can be updated directly; the event's money
     * string replaces the shown balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void extractMessageEvent(MessageEvent.ExtractEvent event) {
        tvCommission.setText(event.getMoney());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initData so EventBus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }
}
