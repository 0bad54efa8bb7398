/*
 * Collects a new customer's details and sends them through CustomerPresenter. The name field
 * strips every character outside the CJK ideograph range as it is typed, and gender is toggled
 * between two icons. The service list arrives as "select_service_list" on the launching intent or
 * a new one, and is shown joined in one text view. Tapping that text calls
 * MainNavigator.navigateToSelectService with the current list. Commit validates the form, packs it
 * into a map with the services as JSON arrays, and hands it to addCustomer. On success the stored
 * counter "today_add_c" rises by one and the screen closes.
 */
package com.zalmedor.jinjinfinancial.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.modules.home.presenter.CustomerPresenter;
import com.zalmedor.jinjinfinancial.modules.home.view.CustomerView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加客户
 */
public class NewCustomerActivity extends BaseActivity implements CustomerView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_c_name)
    EditText etCName;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.cb)
    CheckBox cb;

    private LoadingDialog loadingDialog;
    /**
     * Sent as csex; it holds the male value until ll_woman is tapped.
     */
    private String sex = "男";
    private SpUtils preferences;
    /**
     * Null until an intent carries the extra; commit treats null the same as an empty selection.
     */
    private ArrayList<ServiceBean.ChildBean> selectedServices;


    @Override
    public BasePresenter createPresenter() {
        return createCustomerPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_customer;
    }


    public CustomerPresenter createCustomerPresenter() {
        return new CustomerPresenter(this);
    }


    @Override
    public void initView() {
        Log.d("AAA","initView");
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.new_customer));
        //限制只能输入汉字
        etName.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {
                                              // The watcher removes itself before setText, because
                                              // setText would otherwise fire onTextChanged again
                                              // and recurse without end.
                                              etName.removeTextChangedListener(this);
                                              // Deletes every character outside U+4E00–U+9FA5, so
                                              // letters, digits and spaces are dropped.
                                              String str = s.toString().replaceAll("[^\\u4e00-\\u9fa5]*", "");
                                              etName.setText(str);
                                              // Places the cursor after the newly typed text,
                                              // clamped to the cleaned length. E.g. typing "a"
                                              // after "张" gives start 1 and count 1, so position
                                              // 2; the cleaned text "张" has length 1, so the
                                              // cursor goes to 1.
                                              int position = start + count;
                                              position = position > etName.getText().length() ? etName.getText().length() : position;
                                              position = position < 0 ? 0 : position;
                                              etName.setSelection(position);
                                              // Re-adds itself so later edits are cleaned too.
                                              etName.addTextChangedListener(this);
                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {

                                          }
                                      }
        );
    }

    @Override
    public void initData() {
        preferences = new SpUtils(this);
        // Shows the services from the launching intent, if it carries any.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("AAA","onNewIntent");
        if (null != intent) {
            handleIntent(intent);
        }
    }

    /**
     * Joins the service names with "、" between them, e.g. names A, B and C give "A、B、C". Without
     * the extra the text view keeps its old text, and an empty list sets it to empty.
     */
    private void handleIntent(Intent data) {
        if (data == null) return;
        selectedServices = data.getParcelableArrayListExtra("select_service_list");
        StringBuilder addService = new StringBuilder();
        if (selectedServices != null) {
            for (int i = 0; i < selectedServices.size(); i++) {
                addService.append(selectedServices.get(i).getServiceName());
                if (i != selectedServices.size() - 1) {//不是最后一个
                    addService.append("、");
                }
            }
            tvService.setText(addService.toString());
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_man, R.id.ll_woman, R.id.bt_commit, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_man:
                sex = "男";
                // The two gender branches set the icons to opposite states, so the selected icon
                // always matches sex.
                ivMan.setImageDrawable(getResources().getDrawable(R.drawable.select));
                ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.unselect));
                break;
            case R.id.ll_woman:
                sex = "女";
                ivMan.setImageDrawable(getResources().getDrawable(R.drawable.unselect));
                ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.select));
                break;
            case R.id.tv_service:
                // Passes the current list, which is still null if no services have been received
                // yet.
                MainNavigator.navigateToSelectService(this, preferences, selectedServices);
                break;
            case R.id.bt_commit:
                // Checks run in order: name and phone first, then the checkbox, then a chosen
                // service, and only then the request.
                if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("客户姓名和客户电话是必填项哦~");
                } else if (!cb.isChecked()) {
                    showToast("请勾选相关选项！");
                } else if (selectedServices == null || selectedServices.isEmpty()) {
                    showToast("至少选择一个服务类型！");
                } else {
                    // fastjson turns the lists into JSON array strings. E.g. services named A and
                    // B with indexes 3 and 7 give cmajor ["A","B"] and cmajorType [3,7], with
                    // names and indexes in the same order.
                    Map<String, Object> hashMap = new HashMap<>();
                    List<String> types = new ArrayList<>();
                    List<Integer> indexs = new ArrayList<>();
                    hashMap.put("ccompany", etCName.getText().toString());
                    hashMap.put("cemail", etMail.getText().toString());
                    for (int i = 0; i < selectedServices.size(); i++) {
                        ServiceBean.ChildBean childBean = selectedServices.get(i);
                        types.add(childBean.getServiceName());
                        indexs.add(childBean.getIndex());
                    }
                    hashMap.put("cmajor", JSON.toJSONString(types));
                    hashMap.put("cmajorType", JSON.toJSONString(indexs));
                    hashMap.put("cname", etName.getText().toString());
                    hashMap.put("cphone", etPhone.getText().toString());
                    hashMap.put("csex", sex);
                    hashMap.put("csituation", etExplain.getText().toString());
                    hashMap.put("id", 0);
                    // Reads the stored phone, defaulting to an empty string, and sends it as
                    // loginId.
                    Object phone = new SpUtils(this).get("phone", "");
                    hashMap.put("loginId", phone);
                    hashMap.put("status", 1);
                    ((CustomerPresenter) presenter).addCustomer(hashMap);
                }
                break;
        }
    }

    @Override
    public void onCustomerAddSuccess() {
        // AllServiceActivity.showMineInfo caches this counter, and the (int) cast needs an int
        // stored there. The default 0 makes the first add store 1; a stored 4 becomes 5.
        int todayAddC = (int) preferences.get("today_add_c", 0);
        preferences.put("today_add_c", todayAddC + 1);
        showToast("成功添加新客户！");
        finish();
    }

    /**
     * Accepts an inserted chunk only if all of it is letters or CJK ideographs; returning "" drops
     * the insertion and null keeps it. The '|' inside the brackets is a literal pipe, so it passes
     * too. A paste of "ab1" is dropped whole, not trimmed to "ab".
     */
    InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+").matcher(source.toString());
            if (!m.matches()) return "";
            return null;
        }
    };

    /**
     * Only adds a debug log after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("AAA","onDestroy");
    }
}
