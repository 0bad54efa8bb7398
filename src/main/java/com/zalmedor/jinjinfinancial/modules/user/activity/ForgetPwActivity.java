/*
 * Resets a forgotten password using a mobile number, an SMS code and one new password entry.
 * ForgetPwActivity_ViewBinding binds the fields and routes the back, get-code and confirm clicks
 * into onClick. The get-code button checks the number, starts the countdown and asks
 * PasswordPresenter to send a code. The confirm button runs validateInput, builds an encrypted map
 * and calls resetPassword. The presenter drives the loading dialog and toasts, and
 * onPasswordResetSuccess closes the screen. Unlike ChangePwActivity, there is no confirmation
 * field, title text or prefilled number.
 */
package com.zalmedor.jinjinfinancial.modules.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.IPresenter;
import com.zalmedor.jinjinfinancial.modules.user.mvp.presenter.PasswordPresenter;
import com.zalmedor.jinjinfinancial.modules.user.mvp.view.PasswordView;
import com.zalmedor.jinjinfinancial.utils.EncryptUtils;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.ValidateUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwActivity extends BaseActivity implements PasswordView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.et_new_pw)
    EditText etNewPw;
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;

    private LoadingDialog loadingDialog;

    @Override
    public IPresenter createPresenter() {
        return createPasswordPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_forget_pw;
    }

    public PasswordPresenter createPasswordPresenter() {
        return new PasswordPresenter(this);
    }

    /**
     * Only the status bar is set up here, and the phone field is always left editable.
     */
    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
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
        // The dialog is created lazily on first use and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Dismisses only while the dialog is showing, so extra hide calls have no effect.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_sms, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_sms:
                String phone = etPhone.getText().toString();
                // The number must pass ValidateUtils before anything starts. The countdown starts
                // ahead of the send request, so it runs whichever way the request ends.
                if (ValidateUtils.isMobileNumber(phone)) {
                    RxSchedulers.countDown(this, tvGetSms);
                    ((PasswordPresenter) presenter).sendSmsCode(phone);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.bt_confirm:
                // The map uses the same keys as ChangePwActivity. Phone and password are
                // encrypted, and checkpassword is the digest of the encrypted password.
                if (validateInput()) {
                    Map<String, Object> map = new HashMap<>();
                    // "code" is fixed at 0 for every request.
                    map.put("code", 0);
                    String encodePhone = EncryptUtils.encrypt(etPhone.getText().toString());
                    String pw = etNewPw.getText().toString();
                    String encodePW = EncryptUtils.encrypt(pw);

                    map.put("loginCode", etSms.getText().toString());
                    map.put("loginId", encodePhone);
                    map.put("password", encodePW);
                    map.put("checkpassword", EncryptUtils.digest(encodePW));
                    ((PasswordPresenter) presenter).resetPassword(map);
                }
                break;
        }
    }

    /**
     * Checks, in order, a valid number, a non-empty code, a non-empty password and a length of at
     * least 6. The first failure shows a toast and returns false. For example, "12345" is rejected
     * on length and "123456" passes, since there is no second entry to compare.
     */
    private boolean validateInput() {
        if (!ValidateUtils.isMobileNumber(etPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(etSms.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }
        String pw = etNewPw.getText().toString();
        if (TextUtils.isEmpty(pw)) {
            showToast("请输入新密码");
            return false;
        }
        if (pw.length() < 6) {
            showToast("密码不能低于6位哦~");
            return false;
        }
        return true;
    }


    @Override
    public void onPasswordResetSuccess() {
        showToast("设置密码成功！");
        finish();
    }
}
