/*
 * Shows the guarantee deposit recorded for the saved phone number. Its one button either opens
 * PayActivity, asks for confirmation of a refund, or is disabled while a refund is under audit.
 * The presenter answers a load with showGuaranteeCost or onFailed, and these set hasError, hasPay
 * and the bean that onClick reads. A confirmed refund goes to submitPayment, which uses timeType
 * to choose between sending the refund request here and handing the bean to
 * TakeBackGuaranteeCostActivity. showEmpty shows a success notice, and its confirm button finishes
 * every activity registered in group 1, including this one.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.app.MyApplication;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.GuaranteeCostBean;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.GuaranteeCostPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.GuaranteeCostView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.ConfirmDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.zalmedor.jinjinfinancial.view.dialog.NoticeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class GuaranteeCostActivity extends BaseActivity implements GuaranteeCostView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Set by the pull gesture; showGuaranteeCost and onFailed check it to end the pull animation.
     */
    private boolean refreshing = false;
    /**
     * Read once in initData; every load and the refund request send this value.
     */
    private String phone;
    private LoadingDialog loadingDialog;
    // 保证金信息
    private GuaranteeCostBean guaranteeCostBean;
    /**
     * Kept in a field so that the dialog's own confirm listener can dismiss it.
     */
    private NoticeDialog noticeDialog;
    /**
     * Set by onFailed and cleared by showGuaranteeCost. While it is true, a button tap only asks
     * the user to refresh, so guaranteeCostBean is never read after a failed load.
     */
    private boolean hasError = false;
    /**
     * Used both to register this screen in group 1 and to finish that group from the success
     * notice.
     */
    private MyApplication app;
    /**
     * True when the loaded bean has a pay record; it decides whether the button pays or refunds.
     */
    private boolean hasPay =false;
    private SpUtils spUtil;

    @Override
    public BasePresenter createPresenter() {
        // loadData and submitPayment cast presenter back to GuaranteeCostPresenter, so this must
        // return that type.
        return createGuaranteeCostPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_guarantee_cost;
    }

    public GuaranteeCostPresenter createGuaranteeCostPresenter() {
        return new GuaranteeCostPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // 无法设置深色状态栏文字时，改用半透明黑色状态栏
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            // 255 / 3 is integer division, so the alpha is 85 of 255.
            StatusBarUtils.setStatusBarColor(this, Color.argb(255 / 3, 0, 0, 0));
        }

        tvTitle.setText(getResources().getString(R.string.guarantee_cost));
        setupRefresh();
    }

    private void setupRefresh() {
        // The screen shows a single record, so only pull-to-refresh is enabled.
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                // No dialog for a pull, because the refresh header already shows progress.
                loadData(false);
            }
        });
        srf.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        spUtil = new SpUtils(this);
        app = MyApplication.getInstance();
        // Registered in group 1 so that showEmpty can finish this and the other group 1
        // screens together.
        app.addActivity(this, 1);
        // An empty string if no phone was saved.
        phone = (String) spUtil.get("phone", "");

        // The first load shows the non-cancelable loading dialog.
        loadData(true);
    }

    private void loadData(boolean isDialog) {
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("phone", phone);
        ((GuaranteeCostPresenter) presenter).loadGuaranteeCost(jsonObject, isDialog);
    }

    private void submitPayment() {
        // Reached only through onClick with hasPay true and bond 1, so the bean and its pay record
        // are present. A timeType other than 1 or 2 does nothing.
        if (guaranteeCostBean.getTimeType() == 1) {
            // 直接提交退款申请
            GuaranteeCostBean.PayBean payBean = guaranteeCostBean.getPay();
            Map<String, Object> map = new HashMap<>();
            // The user name is read from a fresh SpUtils, and is an empty string if none was
            // saved.
            map.put("username", new SpUtils(this).get("name", ""));
            map.put("title", "会计认证保证金退款");
            map.put("phone", phone);
            // The body is the fixed refund title followed by the fee, so a fee of 200 appends
            // "200" to that title.
            map.put("body", "会计认证保证金退款" + payBean.getTotalFee());
            map.put("price", payBean.getTotalFee());
            map.put("orderId", payBean.getId());
            map.put("transactionId", payBean.getTransactionId());
            // In this branch the bank fields are sent as empty strings; the timeType 2 branch lets
            // TakeBackGuaranteeCostActivity collect them.
            map.put("timeType", 1);
            map.put("name", "");
            map.put("bankType", "");
            map.put("bankNum", "");
            map.put("bankPhone", "");
            ((GuaranteeCostPresenter) presenter).submitRequest(map);

        } else if (guaranteeCostBean.getTimeType() == 2) {
            // 跳转到退款页面
            Intent intent = new Intent(GuaranteeCostActivity.this, TakeBackGuaranteeCostActivity.class);
            // The key is the bean's class name, so the receiving screen must read the extra with
            // the same key.
            intent.putExtra(GuaranteeCostBean.class.getName(), guaranteeCostBean);
            startActivity(intent);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Set on every show, so back presses cannot dismiss the dialog while a request is running.
        loadingDialog.setCancelable(false);
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt:
                // Checked first, so nothing below runs on a bean left over from a failed or
                // missing load.
                if (hasError) {
                    showMessage("数据异常！请下拉刷新页面");
                } else {
                    if (hasPay) {
                        // A bond of 2 disables the button in showGuaranteeCost, so only bond 1 can
                        // reach the refund confirmation.
                        if (guaranteeCostBean.getBond() == 1) {
                            showRefundConfirm();
                        }
                    } else {
                        // Not paid yet, so PayActivity opens with no extras.
                        Intent intent = new Intent(GuaranteeCostActivity.this, PayActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void showGuaranteeCost(GuaranteeCostBean bean) {
        // Stored so that later clicks and submitPayment act on the latest server data.
        guaranteeCostBean = bean;

        hasError = false;
        if (refreshing) {
            srf.finishRefresh();
        }
        // A null pay record means no deposit was paid; the amount text is then left as it is.
        if (guaranteeCostBean.getPay() == null) {
            // 没缴纳过保证金
            hasPay = false;
            bt.setText(getResources().getString(R.string.pay_guarantee_cost));
        } else {
            hasPay = true;
            // The fee is shown after a yuan sign, for example 500 becomes "¥500".
            tvPayAmount.setText("¥" + bean.getPay().getTotalFee());
            if (guaranteeCostBean.getBond() == 1) {
                // 未申请退款
                bt.setText(getResources().getString(R.string.refund_guarantee_cost));
            } else if (guaranteeCostBean.getBond() == 2) {
                // 已申请退款
                bt.setTextColor(getResources().getColor(R.color.text_gray));
                bt.setBackground(getResources().getDrawable(R.drawable.rectangle_bt_unselect));
                bt.setText(getResources().getString(R.string.audit_refund_guarantee_cost));
                bt.setEnabled(false);
            }
        }
    }

    @Override
    public void showEmpty() {
        noticeDialog = new NoticeDialog.NoticeDialogBuilder(this)
                .setTip("申请成功！\n后台将会在24小时内审核")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (noticeDialog != null) {
                            noticeDialog.dismiss();
                            // Dismisses first, then finishes every activity registered in group 1,
                            // which includes this screen.
                            app.finishActivities(1);
                        }
                    }
                })
                .setCancelable(false)
                .setThemeResId(R.style.my_dialog)
                .create();

        noticeDialog.show();
    }

    @Override
    public void onFailed(Throwable t) {
        hasError = true;
        if (refreshing) {
            // false tells the refresh header that the refresh failed.
            srf.finishRefresh(false);
        }
    }

    private void showRefundConfirm() {
        new ConfirmDialog.ConfirmDialogBuilder(this)
                .setListener(() -> submitPayment())
                .create()
                .show();
    }
}
