/*
 * SMS-code login form: a phone field, a code field and a "get code" text view. Tapping the text
 * view checks the phone, starts a countdown on that view and asks SmsPresenter to send a code.
 * validateInput and buildLoginParams are public and are not called here. Unlike the password form,
 * the map carries the phone and code as typed, with no encryption.
 */
package com.zalmedor.jinjinfinancial.modules.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseFragment;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.modules.user.mvp.presenter.SmsPresenter;
import com.zalmedor.jinjinfinancial.utils.RxSchedulers;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class SmsLoginFragment extends BaseFragment<SmsPresenter> {

    /*==========申明布局===========*/
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;

    @Override
    public BasePresenter createPresenter() {
        return createSmsPresenter();
    }

    public SmsPresenter createSmsPresenter() {
        return new SmsPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sms_login;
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
        // An invalid phone only shows a toast; no countdown starts and no request is made.
        tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                if (ValidateUtils.isMobileNumber(phone)) {
                    // The countdown starts before the request is sent, and this listener never
                    // sees the request's result.
                    RxSchedulers.countDown(context, tvGetSms);
                    presenter.sendSmsCode(phone);
                } else {
                    showToast("请输入正确的手机号");
                }
            }
        });
    }

    /**
     * Only emptiness is checked for the code, so any non-empty text passes, including a single
     * space.
     */
    public boolean validateInput() {
        if (!ValidateUtils.isMobileNumber(etPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            return false;
        }

        if ("".equals(etSms.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Overridden so toasts from this fragment, including validation errors, go through ToastUtils
     * with the fragment's context.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(context, msg);
    }

    public Map<String, Object> buildLoginParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", 0);
        params.put("loginPhoneType", 1);
        params.put("loginCode", etSms.getText().toString());// 验证码
        params.put("loginId", etPhone.getText().toString());
        // The password is always an empty string here, and no checkpassword entry is added.
        params.put("password", "");
        return params;
    }

    public void clearInputs() {
        etPhone.setText("");
        etSms.setText("");
    }
}
