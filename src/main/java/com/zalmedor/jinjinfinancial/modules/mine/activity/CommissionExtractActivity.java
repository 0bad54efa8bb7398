/*
 * Screen for withdrawing commission. It shows the cached available amount and sends the entered
 * amount, with the cached phone as loginId, through BalancePresenter. The presenter reports
 * success by calling showBalance, which recomputes the rest and updates the cache, the label and
 * the input, then posts the event and shows a confirmation dialog. initData must run before the
 * button is pressed, since extract reads the spUtil that initData creates.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.BalanceBean;
import com.zalmedor.jinjinfinancial.entity.MessageEvent;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.BalancePresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.BalanceView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.ExtractDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Withdraws the entered amount of commission. The available amount is the "commission" the Mine
 * tab cached; after a withdrawal the rest is cached and posted as an ExtractEvent, so the Mine tab
 * shows it.
 */
public class CommissionExtractActivity extends BaseActivity implements BalanceView {

    private TextView tvCommission;
    private EditText etMoney;
    private LoadingDialog loadingDialog;
    private SpUtils spUtil;
    /**
     * Text form of the available amount, read from the cache in initData and replaced after each
     * withdrawal.
     */
    private String commission;
    /**
     * The amount of the request in progress, taken off the commission when it succeeds.
     */
    private String money;

    @Override
    public BasePresenter createPresenter() {
        // Given this screen in its constructor; BaseActivity also attaches it afterwards.
        return new BalancePresenter(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_commission_extract;
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.commission_extract));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvCommission = findViewById(R.id.tv_commission);
        etMoney = findViewById(R.id.et_money);
        findViewById(R.id.bt_extract).setOnClickListener(v -> extract());
    }

    @Override
    public void initData() {
        spUtil = new SpUtils(this);
        // Defaults to "0" when no value has been cached yet.
        commission = (String) spUtil.get("commission", "0");
        tvCommission.setText("可提现佣金：" + commission);
    }

    private void extract() {
        // Trimmed so that surrounding spaces do not reach the request or the later subtraction.
        money = etMoney.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        // The cached phone number is sent as the login id.
        map.put("loginId", spUtil.get("phone", ""));
        map.put("money", money);
        ((BalancePresenter) presenter).extractMoney(map);
    }

    @Override
    public void showBalance(BalanceBean data) {
        // Written like the Mine tab writes it (a double as text), e.g. "150.0" - "50" gives "100.0".
        commission = new BigDecimal(commission).subtract(new BigDecimal(money)).doubleValue() + "";
        // Cached under the same key that initData reads, so reopening the screen shows the new
        // rest.
        spUtil.put("commission", commission);
        tvCommission.setText("可提现佣金：" + commission);
        etMoney.setText("");
        // Posted after the cache write, so a subscriber that reads the cache sees the same value
        // as the event.
        EventBus.getDefault().post(new MessageEvent.ExtractEvent(commission));
        new ExtractDialog.Builder(this).setTip("提现申请已提交！").create().show();
    }

    @Override
    public void showLoading() {
        // Created once and reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // isShowing guards against dismissing a dialog that is not up.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
