/*
 * Lets the user pick services from a list and confirm the pick. On start, the catalogue from
 * ServiceDataUtils is shown through ServiceAdapter. Any services passed in under
 * "select_service_list" are pre-marked as selected, and the same happens when a new intent reaches
 * the running activity. Reset hands the adapter a newly fetched catalogue. Confirm, once at least
 * one child is selected, asks MinePresenter for the user info of the stored phone. Navigation
 * waits for showMineInfo, the MineView callback that receives that info, which caches several user
 * fields in preferences and then moves on with the selected children.
 */
package com.zalmedor.jinjinfinancial.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.app.MyApplication;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.MineInfo;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.modules.home.adapter.ServiceAdapter;
import com.zalmedor.jinjinfinancial.modules.home.presenter.MinePresenter;
import com.zalmedor.jinjinfinancial.modules.home.view.MineView;
import com.zalmedor.jinjinfinancial.utils.ServiceDataUtils;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务
 */
public class AllServiceActivity extends BaseActivity implements MineView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    private ServiceAdapter adapter;
    /**
     * Catalogue whose child items carry the selection flags set by handleIntent; the adapter is
     * given this same list.
     */
    private List<ServiceBean> serviceList;
    /**
     * Holds only the last list received in an intent; the picks sent on confirm are read back from
     * the adapter instead.
     */
    private ArrayList<ServiceBean.ChildBean> selectedServices;
    private SpUtils preferences;
    /**
     * Read from preferences in initData and sent with the user-info request on confirm.
     */
    private String phone;
    private LoadingDialog loadingDialog;


    @Override
    public BasePresenter createPresenter() {
        return createServicePresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_more_service;
    }


    public MinePresenter createServicePresenter() {
        return new MinePresenter(this);
    }


    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // When dark status-bar icons cannot be set, the bar is tinted a translucent black given as
        // an ARGB int.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.all_service));
        setupRecyclerView();

    }


    /**
     * Must run before handleIntent, which marks entries in serviceList and hands it to adapter;
     * both fields are null until this method sets them.
     */
    private void setupRecyclerView() {
        serviceList = ServiceDataUtils.getServiceList();
        adapter = new ServiceAdapter(this);
        rvService.setLayoutManager(new LinearLayoutManager(this));
        rvService.setAdapter(adapter);
    }


    @Override
    public void initData() {
        preferences = new SpUtils(this);
        MyApplication.getInstance().addActivity(this, 1);
        // Falls back to an empty string when no phone has been stored.
        phone = (String) preferences.get("phone", "");
        // Relies on serviceList and adapter having been created by setupRecyclerView.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            handleIntent(intent);
        }
    }

    /**
     * Marks each catalogue child whose index equals the index of any passed-in service, comparing
     * by index alone; e.g. a passed entry with index 5 selects every child with index 5. Flags are
     * only set to true here. Whenever the intent is non-null, the adapter receives the list, even
     * without the extra.
     */
    private void handleIntent(Intent data) {
        if (data == null) return;
        selectedServices = data.getParcelableArrayListExtra("select_service_list");
        if (selectedServices != null) {
            for (ServiceBean one : serviceList) {
                List<ServiceBean.ChildBean> childList = one.getChildBeanList();
                for (ServiceBean.ChildBean child : childList) {
                    for (ServiceBean.ChildBean selectedService : selectedServices) {
                        if (child.getIndex() == selectedService.getIndex()) {
                            child.setSelect(true);
                        }
                    }
                }
            }
        }
        adapter.replaceServices(serviceList);
    }

    @OnClick({R.id.iv_back, R.id.bt_reset, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_reset://重置
                // Gives the adapter whatever ServiceDataUtils returns now; serviceList itself is
                // left as it is.
                adapter.replaceServices(ServiceDataUtils.getServiceList());
                break;
            case R.id.bt_confirm://确认
                // An empty selection stops here with a message and sends no request.
                if (adapter.getSelectedChildren().size() == 0) {
                    showToast("至少选择一个服务类型！");
                } else {
                    ((MinePresenter) presenter).loadUserInfo(phone);
                }
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        // Creates one dialog on first use and reuses it on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading being called before any showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMineInfo(MineInfo info) {
        // A null info or user object throws a NullPointerException here, before anything is stored
        // or navigated.
        MineInfo.UserVoBean userVo = info.getUserVo();

        // NewCustomerActivity reads this key back with an (int) cast and increments it per added
        // customer, so the value stored here must be an int.
        preferences.put("today_add_c",userVo.getTodayAddC());
        // The account money is stored in its string form via concatenation, e.g. 12.5 becomes
        // "12.5".
        preferences.put("commission",userVo.getAccountMoney()+"");
        preferences.put("proxyAuth",userVo.getProxyAuthentication());
        preferences.put("accountingAuth",userVo.getAccountingAuthentication());
        preferences.put("realNameAuth",userVo.getRealNameAuthentication());
        // Runs only after the preference writes above, passing the adapter's current selected
        // children.
        MainNavigator.navigateToSelectService(this, preferences, adapter.getSelectedChildren());
    }
}
