/*
 * Runs the registration screen: phone, SMS code and password fields, plus an agreement checkbox
 * with two tappable links. Tapping tv_get_sms checks the phone format, starts a countdown on that
 * button and asks RegisterPresenter to send a code. Tapping bt_register runs validateInput, builds
 * the request with the phone and password encrypted, and calls presenter.register.
 * onRegisterSuccess closes the screen.
 */
package com.zalmedor.jinjinfinancial.modules.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.UserLoginInfo;
import com.zalmedor.jinjinfinancial.modules.user.mvp.presenter.RegisterPresenter;
import com.zalmedor.jinjinfinancial.modules.user.mvp.view.RegisterView;
import com.zalmedor.jinjinfinancial.utils.EncryptUtils;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.ValidateUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    /**
     * onClick casts presenter to RegisterPresenter, so the presenter built here must keep that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        setupAgreementText();
        // Colours the last four characters of the tv_login text taken from the layout. Text
        // shorter than four characters gives a negative start, and setSpan throws.
        String login = tvLogin.getText().toString();
        SpannableString spannableString = new SpannableString(login);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
        spannableString.setSpan(colorSpan, login.length() - 4, login.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLogin.setText(spannableString);
    }

    /**
     * Uses the same fixed offsets as the login screen, but on register_agree_service: 10 to 16
     * opens the service agreement and 17 to the end opens the privacy policy. Those offsets must
     * match this string.
     */
    private void setupAgreementText() {
        SpannableString agreementStr = new SpannableString(getString(R.string.register_agree_service));
        agreementStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                MainNavigator.openServiceAgreement(RegisterActivity.this);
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
                MainNavigator.openPrivacyPolicy(RegisterActivity.this);
            }
        }, 17, agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The transparent highlight hides the selection tint on tap, and LinkMovementMethod is
        // what lets the spans receive clicks.
        tvService.setHighlightColor(Color.TRANSPARENT);
        tvService.setText(agreementStr);
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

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

    /**
     * bt_register only sends a request once validateInput has passed.
     */
    @OnClick({R.id.bt_register, R.id.tv_get_sms, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                if (validateInput()) {
                    Map<String, Object> map = buildRegisterParams();
                    ((RegisterPresenter) presenter).register(map);
                }
                break;
            case R.id.tv_login:
                MainNavigator.openLogin(this);
                break;
            // The return on a bad number leaves onClick before the countdown starts, so the button
            // stays usable. The countdown starts before the send request is made.
            case R.id.tv_get_sms: {
                String phone = etPhone.getText().toString();
                if (!ValidateUtils.isMobileNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                RxSchedulers.countDown(this, tvGetSms);
                ((RegisterPresenter) presenter).sendSmsCode(phone);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Checks in this order and stops at the first failure with its own toast: phone format, SMS
     * code not empty, password not empty, password length, then the checkbox. Example: password
     * "12345" passes the empty check, but its length 5 is below 6, so validation fails.
     */
    private boolean validateInput() {
        if (!ValidateUtils.isMobileNumber(etPhone.getText().toString())) {
            showToast("请检查手机号是否正确");
            return false;
        }
        if ("".equals(etSms.getText().toString())) {
            showToast("请填写验证码");
            return false;
        }
        if ("".equals(etPw.getText().toString())) {
            showToast("请填写密码");
            return false;
        }
        if (etPw.getText().toString().length() < 6) {
            showToast("密码不能低于6位哦~");
            return false;
        }
        if (!cb.isChecked()) {
            showToast("请勾选同意服务选项！");
            return false;
        }
        return true;
    }

    /**
     * The phone and password are passed through EncryptUtils.encrypt, and the SMS code is sent as
     * typed. checkpassword is EncryptUtils.digest of the already encrypted password, not of the
     * plain text. The code entry is always 0.
     */
    private Map<String, Object> buildRegisterParams() {
        String phone = EncryptUtils.encrypt(etPhone.getText().toString());
        String pw = EncryptUtils.encrypt(etPw.getText().toString());
        Map<String, Object> map = new HashMap<>();
        map.put("code", 0);
        map.put("loginCode", etSms.getText().toString());
        map.put("loginId", phone);
        map.put("password", pw);
        map.put("checkpassword", EncryptUtils.digest(pw));
        return map;
    }

    // ------------------------------------------------------------------------
    // RegisterView回调

    @Override
    public void onRegisterSuccess(UserLoginInfo data) {
        finish();
    }
}
