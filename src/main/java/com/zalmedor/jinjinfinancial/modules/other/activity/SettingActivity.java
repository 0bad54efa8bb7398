/*
 * Runs the settings screen: each row click opens the password change or agreement screen, starts
 * an update check, offers to phone the company, or asks to confirm logout. Update checks and
 * logout go through SettingPresenter, which reports back through showLoading, hideLoading,
 * showToast and onLogoutSuccess. The call path shows a confirm popup, asks for CALL_PHONE through
 * RxPermissions, and dials only when the permission is granted. On logout every stored preference
 * is wiped except the service agreement flag, and then the login screen opens.
 */
package com.zalmedor.jinjinfinancial.modules.other.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.app.MyApplication;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.modules.other.presenter.SettingPresenter;
import com.zalmedor.jinjinfinancial.modules.other.view.SettingView;
import com.zalmedor.jinjinfinancial.modules.user.activity.ChangePwActivity;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoginOutTipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SettingActivity extends BaseActivity implements SettingView {
    /**
     * Static, so one value is shared by every instance of this screen and kept across openings for
     * as long as the process lives.
     */
    public static boolean isUpdating = false;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_out_login)
    Button btOutLogin;
    private LoadingDialog progressDialog;
    /**
     * Built in initView and used by requestPermission, so the contact popup only works after
     * initView has run.
     */
    private RxPermissions rxPermissions;
    /**
     * Holds the stored phone that is sent with logout; onLogoutSuccess clears it.
     */
    private SpUtils preferences;

    @Override
    public BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    public SettingPresenter createSettingPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkStatusIcons(this, true))
            StatusBarUtils.setStatusBarColor(this, 0x55000000);


        rxPermissions = new RxPermissions(this);
        preferences = new SpUtils(this);
        tvTitle.setText(getResources().getString(R.string.setting));
    }

    /**
     * Each listed id is wired to this method by the binding class; an id the switch does not
     * handle does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_change_pw, R.id.ll_service, R.id.ll_contact_us, R.id.ll_check_update, R.id.bt_out_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_pw:
                startActivity(new Intent(this, ChangePwActivity.class));
                break;
            case R.id.ll_service:
                startActivity(new Intent(this, ServiceAgreeActivity.class));
                break;
            case R.id.ll_contact_us:
                showDialog();
                break;
            case R.id.ll_check_update:
                // While isUpdating is set, no check is requested and only the
                // "updating in background" toast is shown.
                if (isUpdating) {
                    showToast("后台正在更新中......");
                } else {
                    ((SettingPresenter) presenter).checkUpdate();
                }
                break;
            case R.id.bt_out_login:
                showLogoutDialog();
                break;
        }
    }

    /**
     * The presenter is called only when the user confirms in LoginOutTipDialog; the phone read
     * from preferences defaults to an empty string when none is stored.
     */
    private void showLogoutDialog() {
        new LoginOutTipDialog.Builder(this)
                .setListener(new LoginOutTipDialog.Builder.ConfirmListener() {

                    @Override
                    public void onLoginOut() {
                        ((SettingPresenter) presenter).logout((String) preferences.get("phone", ""));
                    }
                })
                .create()
                .show();
    }

    private void showDialog() {
        // The back key, an outside touch or either button closes the popup; only the confirm
        // button goes on to the permission request.
        new com.lxj.xpopup.XPopup.Builder(SettingActivity.this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        // Returning false lets the back key close the popup; true would keep it
                        // open.
                        return false;
                    }
                })
                .asConfirm("提示", getResources().getString(R.string.company_phone), "取消", "拨打",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestPermission();
                            }
                        }, null, false).show();
    }

    private void requestPermission() {
        // The request emits the grant result, which the consumer casts to Boolean.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {

                    @Override
                    public void accept(Object o) {
                        handlePermission((Boolean) o);
                    }

                    // Granted leads straight to the call; denied shows a toast and nothing else.
                    public void handlePermission(Boolean aBoolean) {
                        if (aBoolean) {
                            callCompanyPhone();
                        } else {
                            Toast.makeText(SettingActivity.this, "未授权权限，不能拨打电话", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void callCompanyPhone() {
        // ACTION_CALL places the call without a dial screen in between, which is why CALL_PHONE
        // must be granted before this runs.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:02012345678")));
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showLoading() {
        // The dialog is made once and reused by later loading calls.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {

        // Assumes showLoading ran earlier, since progressDialog is only set there.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Clearing comes first so the following put survives; agree_service is the one key
        // restored, which keeps the agreement acceptance after logout.
        preferences.clear();
        preferences.put("agree_service", true);
        MainNavigator.openLogin(this);
        // Resets the application's current tab to 0 for whichever screen reads it next.
        MyApplication.getInstance().setCurrentTab(0);
    }
}
