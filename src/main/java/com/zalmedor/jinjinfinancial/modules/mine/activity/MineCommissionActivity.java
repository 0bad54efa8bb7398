/*
 * Shows the signed-in user's commission list in a pull-to-refresh list with an empty-state panel.
 * initView builds the list, and initData makes the first request with a loading dialog. A pull
 * gesture repeats the same request without the dialog. requestData builds the parameter map and
 * hands it to the presenter, which answers through showItems or showEmptyView. The isRefreshing
 * flag links a pull gesture to finishLoading, so only a gesture-started request closes the refresh
 * header.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.MineCommissionBean;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.MineCommissionAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.MineCommissionView;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.MineCommissionPresenter;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCommissionActivity extends BaseActivity implements MineCommissionView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_tip)
    ImageView ivTip;

    /**
     * Created in initData and read by requestData, so initData has to run before any request,
     * including a pull refresh.
     */
    private SpUtils sharedPrefs;
    private LoadingDialog loadingDialog;
    private MineCommissionAdapter commissionAdapter;

    /**
     * Stays false for the initial dialog-backed load, so finishLoading leaves the header alone in
     * that case.
     */
    private boolean isRefreshing = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_extract_detail;
    }

    public MineCommissionPresenter newPresenter() {
        return new MineCommissionPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);

        // fall back to a translucent dark status bar when light mode can't be applied
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.mine_commission));
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        // The adapter is attached before any request is made, so showItems always has an adapter
        // to fill.
        commissionAdapter = new MineCommissionAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(commissionAdapter);
        initSmartRefresh();
    }

    private void initSmartRefresh() {
        // This one is called
        // again at the end of initSmartRefresh with the same argument.
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the request so finishLoading knows a pull gesture is in progress and
                // must close the header.
                isRefreshing = true;
                // Passing false means the pull header is the only progress shown; the loading
                // dialog is kept for the first load.
                requestData(false);
            }
        });
        srf.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        sharedPrefs = new SpUtils(this);
        // Passing true lets the presenter show the loading dialog for the first load; isRefreshing
        // stays false here.
        requestData(true);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        // The dialog is made on first use and then reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Dismisses only a showing dialog, so extra hide calls do nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void requestData(boolean isWithLoading) {
        Map<String, Object> params = new HashMap<>();
        // The login id is the stored "phone" value, or an empty string if none was saved.
        params.put("loginId", sharedPrefs.get("phone", ""));
        ((MineCommissionPresenter) presenter).loadMineCommissions(params, isWithLoading);
    }

    @Override
    public void finishLoading() {
        if (isRefreshing) {
            isRefreshing = false;
            srf.finishRefresh();
        }
    }

    @Override
    public void showItems(List<MineCommissionBean.ItemsBean> items) {
        // Each result replaces the whole list through setData; the list has no paging, so nothing
        // is appended.
        rv.setVisibility(View.VISIBLE);
        llEmptyData.setVisibility(View.GONE);
        commissionAdapter.setData(items);
    }

    @Override
    public void showEmptyView() {
        // INVISIBLE keeps the list's layout space while the empty panel is shown over it.
        rv.setVisibility(View.INVISIBLE);
        llEmptyData.setVisibility(View.VISIBLE);
    }
}
