/*
 * Runs the login screen. Two login tabs share the container frame: passwordLoginFragment is added
 * at start, and smsLoginFragment is added on the first switch to tab 1. currentTab is changed only
 * by switchTab, and it decides which fragment receives the clear, validate and build-params calls.
 * A login tap checks the active fragment's input, then the agreement checkbox, then passes that
 * fragment's params to LoginPresenter. The LoginView callbacks at the end show progress and
 * messages, and onLoginSuccess stores the login id and enters the app.
 */
package com.zalmedor.jinjinfinancial.modules.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.navigation.Navigator;
import com.zalmedor.jinjinfinancial.app.MyApplication;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.user.fragment.PasswordLoginFragment;
import com.zalmedor.jinjinfinancial.modules.user.fragment.SmsLoginFragment;
import com.zalmedor.jinjinfinancial.modules.user.mvp.presenter.LoginPresenter;
import com.zalmedor.jinjinfinancial.modules.user.mvp.view.LoginView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.tv_pw_login)
    TextView tvPwLogin;
    @BindView(R.id.pw_indicator)
    View pwIndicator;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.sms_indicator)
    View smsIndicator;
    @BindView(R.id.container)
    FrameLayout flContainer;
    @BindView(R.id.tv_user_register)
    TextView tvRegister;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Both fragments are created once in initView and kept for the activity's life, so switching
     * tabs hides and shows the same instances and keeps what the user typed.
     */
    private PasswordLoginFragment passwordLoginFragment;
    private SmsLoginFragment smsLoginFragment;
    /**
     * 0 means the password tab and 1 the other tab. It starts at 0 because initView shows
     * passwordLoginFragment first.
     */
    private int currentTab = 0;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    /**
     * login() casts presenter to LoginPresenter, so the presenter built here must keep that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    /**
     * Only passwordLoginFragment is added here. smsLoginFragment is just constructed, and
     * switchTab adds it when the user first opens tab 1.
     */
    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        setupAgreementText();
        passwordLoginFragment = new PasswordLoginFragment();
        smsLoginFragment = new SmsLoginFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, passwordLoginFragment).commit();
    }

    private void setupAgreementText() {
        SpannableString agreementStr = new SpannableString(getString(R.string.login_agree_service));
        // Both spans use fixed character offsets into login_agree_service: 10 to 16 opens the
        // service agreement, and 17 to the end opens the privacy policy. If that text changes,
        // these offsets must change too, and an end past the text length throws.
        agreementStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws both links in the theme colour with no underline, in place of the default
                // link style.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                MainNavigator.openServiceAgreement(LoginActivity.this);
            }
        }, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                MainNavigator.openPrivacyPolicy(LoginActivity.this);
            }
        }, 17, agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tap on a span selects it under LinkMovementMethod, and a transparent highlight stops
        // that from tinting the text.
        tvService.setHighlightColor(Color.TRANSPARENT);
        tvService.setText(agreementStr);
        // Without a LinkMovementMethod the TextView sends no touches to the ClickableSpans, and
        // neither link opens.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    /**
     * Called for each bound view through LoginActivity_ViewBinding's listeners; the view id picks
     * the action.
     */
    @OnClick({R.id.bt_login, R.id.ll_pw_login, R.id.ll_sms_login, R.id.tv_forget_pw, R.id.tv_user_register, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pw_login:
                switchTab(0);
                break;
            case R.id.ll_sms_login:
                switchTab(1);
                break;
            // Clears only the visible tab's inputs, then opens the forget-password screen, so the
            // form is empty on return.
            case R.id.tv_forget_pw: {
                if (currentTab == 0) {
                    passwordLoginFragment.clearInputs();
                } else if (currentTab == 1) {
                    smsLoginFragment.clearInputs();
                }
                MainNavigator.openForgetPassword(this);
            }
            break;
            case R.id.tv_user_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            // Checks run in order: the active fragment's own validation, then the agreement
            // checkbox. The first failure returns before any request is made.
            case R.id.bt_login:
                if (!validateInput()) {
                    return;
                }
                if (!cb.isChecked()) {
                    showToast("请勾选同意服务选项！");
                    return;
                }
                login();
                break;
            default:
                break;
        }
    }

    /**
     * Tab 0 sends the password fragment's params to presenter.login, and tab 1 sends the other
     * fragment's params to presenter.quickLogin. Any other tab value sends nothing.
     */
    private void login() {
        if (currentTab == 0) {//账号密码登录
            Map<String, Object> map = passwordLoginFragment.buildLoginParams();
            ((LoginPresenter) presenter).login(map);
        } else if (currentTab == 1) {//手机号登录
            Map<String, Object> map = smsLoginFragment.buildLoginParams();
            ((LoginPresenter) presenter).quickLogin(map);
        }
    }

    /**
     * Delegates to the active fragment. The final true is reached only for a tab value other than
     * 0 or 1.
     */
    private boolean validateInput() {
        if (currentTab == 0) {//账号密码登录
            return passwordLoginFragment.validateInput();
        } else if (currentTab == 1) {//手机号登录
            return smsLoginFragment.validateInput();
        }
        return true;
    }

    /**
     * currentTab is set before the visibility check, so it is updated even when the method returns
     * early. An early return leaves the started transaction uncommitted and the tab styles
     * unchanged. Example: the first tap on tab 1 sets currentTab to 1; smsLoginFragment is neither
     * visible nor added, so it is added, passwordLoginFragment is hidden, smsLoginFragment is
     * shown, text1 and the indicator move to tab 1, and the transaction commits.
     */
    private void switchTab(int tab) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (tab == 0) {
            currentTab = 0;
            if (passwordLoginFragment.isVisible()) {
                return;
            }
            // smsLoginFragment is not added in initView, so either branch may be the first to add
            // it before hiding or showing it.
            if (!smsLoginFragment.isAdded()) {
                fragmentTransaction.add(R.id.container, smsLoginFragment);
            }
            fragmentTransaction.hide(smsLoginFragment).setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).show(passwordLoginFragment);

            // text1 marks the selected tab label and text2 the other one; the indicator under the
            // selected tab is the only one visible.
            tvPwLogin.setTextAppearance(this, R.style.text1);
            tvSmsLogin.setTextAppearance(this, R.style.text2);
            pwIndicator.setVisibility(View.VISIBLE);
            smsIndicator.setVisibility(View.INVISIBLE);
        } else if (tab == 1) {
            currentTab = 1;
            if (smsLoginFragment.isVisible()) {
                return;
            }
            if (!smsLoginFragment.isAdded()) {
                fragmentTransaction.add(R.id.container, smsLoginFragment);
            }
            fragmentTransaction.hide(passwordLoginFragment).setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out).show(smsLoginFragment);

            tvPwLogin.setTextAppearance(this, R.style.text2);
            tvSmsLogin.setTextAppearance(this, R.style.text1);
            pwIndicator.setVisibility(View.INVISIBLE);
            smsIndicator.setVisibility(View.VISIBLE);
        }
        fragmentTransaction.commit();
    }

    // ------------------------------------------------------------------------
    // LoginView回调

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Builds the dialog lazily on the first call and shows the same instance on later calls.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Dismisses only when the dialog is showing, so a repeated call does nothing.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onLoginSuccess(UserLoginInfo data) {
        //缓存手机号
        SpUtils sp = new SpUtils(this);
        sp.put("phone", data.getUser().getLoginId());

        showToast("登录成功");
        Navigator.enterApp(this);
        // The main screen's selected tab is reset to 0 after enterApp is called.
        MyApplication.getInstance().setCurrentTab(0);
    }

}
