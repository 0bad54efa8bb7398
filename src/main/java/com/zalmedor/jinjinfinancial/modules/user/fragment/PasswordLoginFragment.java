/*
 * Password login form that checks a phone number and password typed into two bound EditTexts and
 * turns them into an encrypted request parameter map. Nothing in this class submits the form.
 * buildLoginParams encrypts whatever text is present without checking it, so callers run
 * validateInput first.
 */
package com.zalmedor.jinjinfinancial.modules.user.fragment;

import android.widget.EditText;

import butterknife.BindView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseFragment;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.modules.user.mvp.presenter.EmptyUserPresenter;
import com.zalmedor.jinjinfinancial.utils.EncryptUtils;
import com.zalmedor.jinjinfinancial.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordLoginFragment extends BaseFragment<EmptyUserPresenter> {

    /*==========申明布局===========*/
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;

    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    public EmptyUserPresenter createUserPresenter() {
        return new EmptyUserPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化UI
     */
    @Override
    public void initView() {
    }

    /**
     * Checks stop at the first failure and show one toast: phone format, then empty password, then
     * length. An empty password gets the empty-field message, so the length message only appears
     * for 1 to 5 characters: "abc12" fails, "abc123" passes.
     */
    public boolean validateInput() {
        if (!ValidateUtils.isMobileNumber(etPhone.getText().toString())) {
            showToast("请检查手机号是否正确");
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
        return true;
    }

    public Map<String, Object> buildLoginParams() {
        Map<String, Object> params = new HashMap<>();
        try {
            // Both encrypt calls run before any put, so if either throws, the catch leaves the map
            // empty and it is still returned.
            String phone = EncryptUtils.encrypt(etPhone.getText().toString());
            String password = EncryptUtils.encrypt(etPw.getText().toString());

            params.put("code", 0);
            params.put("loginCode", "");
            params.put("loginPhoneType", 1);
            params.put("loginId", phone);// 手机号码
            params.put("password", password);
            // The digest is taken of the already encrypted password, not the typed text. If only
            // this call throws, the map keeps the five earlier entries without checkpassword.
            params.put("checkpassword", EncryptUtils.digest(password));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public void clearInputs() {
        etPhone.setText("");
        etPw.setText("");
    }
}
