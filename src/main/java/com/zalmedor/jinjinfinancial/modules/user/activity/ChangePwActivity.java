/*
 * Lets a user change the password by proving control of a mobile number with an SMS code.
 * ChangePwActivity_ViewBinding binds the fields and sends the back, get-code and confirm clicks
 * into onClick. The get-code button checks the number, starts the button countdown and asks
 * PasswordPresenter to send a code. The confirm button runs validateInput, then passes an
 * encrypted request map to PasswordPresenter.resetPassword. The presenter calls back through
 * showLoading, hideLoading, showToast and onPasswordResetSuccess, which closes the screen.
 * initView fills in and locks a phone number saved in preferences.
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
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.ValidateUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ChangePwActivity extends BaseActivity implements PasswordView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;
    @BindView(R.id.et_new_pw)
    EditText etNewPw;
    @BindView(R.id.et_c_pw)
    EditText etCPw;
    private LoadingDialog loadingDialog;
    /**
     * Created in initView and read only there, for the saved "phone" entry.
     */
    private SpUtils preferences;

    /**
     * onClick casts the returned presenter to PasswordPresenter, so this must keep returning one.
     */
    @Override
    public IPresenter createPresenter() {
        return createPasswordPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_pw;
    }

    public PasswordPresenter createPasswordPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // Dark status bar icons are requested first. The bar is tinted with a fixed fallback
        // colour only when that request reports failure.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.amend_pw));

        preferences = new SpUtils(this);
        // 已保存手机号时直接填入且不可修改
        String mobile = (String) preferences.get("phone", "");
        if (!TextUtils.isEmpty(mobile)) {
            etPhone.setText(mobile);
            etPhone.setEnabled(false);
        }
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
        // The dialog is built on the first call and reused after that, so repeated calls show the
        // same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Dismisses only while the dialog is showing, so a second hide after it has closed does
        // nothing.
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
                // The number is checked before anything starts. The countdown on the button begins
                // before the presenter's send request, so it runs whether or not the send later
                // succeeds.
                if (ValidateUtils.isMobileNumber(phone)) {
                    RxSchedulers.countDown(this, tvGetSms);
                    ((PasswordPresenter) presenter).sendSmsCode(phone);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.bt_confirm:
                // On a false result validateInput has already shown its own toast, so this branch
                // simply does nothing.
                if (validateInput()) {
                    // The phone and the new password each go through EncryptUtils.encrypt. The
                    // checkpassword entry is the digest of the encrypted password, not of the
                    // plain text.
                    String encodePhone = EncryptUtils.encrypt(etPhone.getText().toString());
                    String pw = etNewPw.getText().toString();
                    String encodePW = EncryptUtils.encrypt(pw);

                    Map<String, Object> map = new HashMap<>();
                    // "code" is always sent as 0, while loginCode carries the SMS code exactly as
                    // typed.
                    map.put("code", 0);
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
     * Checks run in a fixed order, and the first failure shows its toast and returns false.
     * Lengths are checked before equality. For example, "abc12" typed twice fails on length even
     * though both entries match. "abcdef" and "abcdeg" pass the length check and then fail on
     * equality.
     */
    private boolean validateInput() {
        String phone = etPhone.getText().toString();
        if (!ValidateUtils.isMobileNumber(phone)) {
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
        String cpw = etCPw.getText().toString();
        if (TextUtils.isEmpty(cpw)) {
            showToast("请输入确认密码");
            return false;
        }
        if (pw.length() < 6 || cpw.length() < 6) {
            showToast("密码不能低于6位哦~");
            return false;
        } else {
            if (!pw.equals(cpw)) {
                showToast("请确认两次密码一致！");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPasswordResetSuccess() {
        showToast("密码修改成功！");
        finish();
    }
}
