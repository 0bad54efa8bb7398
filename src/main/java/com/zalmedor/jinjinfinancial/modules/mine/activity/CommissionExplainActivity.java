/*
 * Screen that fetches the commission description once when it opens and shows it as plain text.
 * initView sets up the status bar, title, back button and text view. initData then shows the
 * loading dialog and sends the request straight through the API service, and either outcome
 * dismisses the dialog. The presenter is an empty placeholder because the request does not go
 * through it.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.base.BaseView;
import com.zalmedor.jinjinfinancial.base.IPresenter;
import com.zalmedor.jinjinfinancial.entity.CommissionDecriptionBean;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.BaseObserver;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

/**
 * Shows the commission description the server returns. Started without extras from the Mine tab
 * and from RecommendActivity.
 */
public class CommissionExplainActivity extends BaseActivity {

    private TextView tvContent;
    private LoadingDialog loadingDialog;

    @Override
    public IPresenter createPresenter() {
        // The single request is sent from here, so the presenter has nothing to do.
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_commission_explain;
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // When dark status icons cannot be set, a fixed status bar colour is used instead.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.commission_explain));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // Shown before the request so that hideLoading in either callback has a dialog to dismiss.
        showLoading();
        RetrofitServiceManager.getInstance().create(ApiService.class).getCommissionDescri()
                .compose(RxSchedulers.subscribeScheduler())
                .compose(RxSchedulers.observeScheduler())
                .subscribe(new BaseObserver<CommissionDecriptionBean>(this) {
                    @Override
                    protected void onSuccess(CommissionDecriptionBean data) {
                        hideLoading();
                        // tvContent is set in initView, which BaseActivity runs before initData.
                        tvContent.setText(data.getCommissionsDescription());
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        // The text view is left unchanged on failure.
                        hideLoading();
                    }
                });
    }

    @Override
    public void showLoading() {
        // Created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Checked first, so a second call does nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
