/*
 * Collects bank details for a guarantee-deposit refund and submits them through
 * GuaranteeCostPresenter. initData registers the activity with MyApplication, reads the saved
 * phone number, and reads the GuaranteeCostBean passed in the launching Intent. The commit button
 * builds one request map from the bean's pay record, stored preferences and the four text fields.
 * When showEmpty is called, a confirmation dialog appears, and its confirm button closes the
 * activities registered under index 1. showGuaranteeCost and onFailed leave the screen unchanged.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.zalmedor.jinjinfinancial.view.dialog.ApplyGuaranteeCostDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class TakeBackGuaranteeCostActivity extends BaseActivity implements GuaranteeCostView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bank_type)
    EditText etBankType;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;

    /**
     * Read from preferences under "phone"; it is an empty string when nothing is stored. Sent as
     * the request's phone entry.
     */
    private String phone;
    /**
     * Taken from the Intent extra keyed by the bean's class name. submitRefund needs both it and
     * its pay record to be present.
     */
    private GuaranteeCostBean guaranteeCost;
    private LoadingDialog loadingDialog;
    /**
     * Cached in initData so that the dialog listener in showEmpty can reach the application later.
     */
    private MyApplication application;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to createTakeBackPresenter, so submitRefund can cast the base presenter back
        // to GuaranteeCostPresenter.
        return createTakeBackPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_take_back_guarantee_cost;
    }

    public GuaranteeCostPresenter createTakeBackPresenter() {
        return new GuaranteeCostPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        tvTitle.setText(getResources().getString(R.string.take_back_guarantee_cost));
    }

    @Override
    public void initData() {
        application = MyApplication.getInstance();
        // Registers with the application under index 1. showEmpty later calls finishActivities(1) on the
        // same instance.
        application.addActivity(this, 1);
        phone = (String) new SpUtils(this).get("phone", "");
        guaranteeCost = getIntent().getParcelableExtra(GuaranteeCostBean.class.getName());
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Set on each show: the back key cannot close the wait dialog while the refund request is
        // running.
        loadingDialog.setCancelable(false);
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Assumes showLoading has already created the dialog.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_commit:
                submitRefund();
                break;
        }
    }

    @Override
    public void showGuaranteeCost(GuaranteeCostBean data) {

    }

    @Override
    public void showEmpty() {
        new ApplyGuaranteeCostDialog.Builder(this).setConfirmListener(new ApplyGuaranteeCostDialog.Builder.OnConfirmClickListener() {
            @Override
            public void onClick() {
                // Runs only when the user confirms the dialog; the activities registered under
                // index 1, this one among them, are finished together.
                application.finishActivities(1);
            }
        }).build().show();
    }

    @Override
    public void onFailed(Throwable e) {

    }

    private void submitRefund() {
        // Requires initData to have found the bean in the Intent; every order field below comes
        // from this pay record.
        GuaranteeCostBean.PayBean pay = guaranteeCost.getPay();

        Map<String, Object> map = new HashMap<>();
        // Two different names are sent: "username" is the saved account name from preferences,
        // while "name" below is the account holder typed into etName.
        map.put("username", new SpUtils(this).get("name", ""));
        map.put("title", "会计认证保证金退款");
        map.put("phone", phone);
        // The body is the fixed refund title followed directly by the fee's string form, and price
        // carries the same fee value on its own.
        map.put("body", "会计认证保证金退款" + pay.getTotalFee());
        map.put("price", pay.getTotalFee());
        map.put("orderId", pay.getId());
        map.put("transactionId", pay.getTransactionId());
        map.put("timeType", 1);

        // The four bank fields are sent exactly as typed; an empty field gives an empty string.
        map.put("name", etName.getText().toString());
        map.put("bankPhone", etPhone.getText().toString());
        map.put("bankType", etBankType.getText().toString());
        map.put("bankNum", etBankNum.getText().toString());
        ((GuaranteeCostPresenter) presenter).submitRequest(map);
    }
}
