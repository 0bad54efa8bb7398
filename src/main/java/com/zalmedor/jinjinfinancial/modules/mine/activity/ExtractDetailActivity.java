/*
 * Loads the commission withdrawal records for the phone number saved in preferences and lists them
 * one per row with dividers, or shows an empty panel instead. initView builds the list and
 * pull-to-refresh, and initData creates the preferences helper and starts the first load. loadData
 * needs initData to have run, because it reads the phone through spUtil. A pull sets refreshing
 * before loading, so finishLoading can tell a pull apart from the first load and end the refresh
 * animation only for a pull.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.graphics.Color;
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
import com.zalmedor.jinjinfinancial.entity.ExtractDetailBean;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.CommissionFlowAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.ExtractDetailPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ExtractDetailView;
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

/**
 * Shows the commission withdrawal flow list for the logged-in phone. Data arrives through
 * ExtractDetailPresenter, which calls back showItems, showEmpty and finishLoading.
 */
public class ExtractDetailActivity extends BaseActivity implements ExtractDetailView {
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
     * Created in initView; showItems replaces its whole data set, so there is no paging or
     * appending here.
     */
    private CommissionFlowAdapter adapter;
    /**
     * Set only by the pull gesture and cleared in finishLoading, so srf.finishRefresh runs only
     * when a pull started the load.
     */
    private boolean refreshing = false;
    /**
     * Created on the first showLoading and reused for later loads.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created in initData; loadData reads the phone through it, so no load can run before
     * initData.
     */
    private SpUtils spUtil;

    @Override
    public BasePresenter createPresenter() {
        // loadData casts the base presenter back to ExtractDetailPresenter, so this must return
        // that type.
        return createExtractDetailPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_extract_detail;
    }

    public ExtractDetailPresenter createExtractDetailPresenter() {
        return new ExtractDetailPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // 无法设置深色状态栏文字时，改用半透明黑色状态栏
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            // 255 / 3 is integer division, so the alpha is 85 of 255, about one third opaque.
            StatusBarUtils.setStatusBarColor(this, Color.argb(255 / 3, 0, 0, 0));
        }

        tvTitle.setText(getResources().getString(R.string.extract_detail));
        // The back arrow has no binding annotation, so its click is wired here by id.
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
        adapter = new CommissionFlowAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);

        setupRefresh();
    }

    private void setupRefresh() {
        // The list is fetched whole in one request, so only pull-to-refresh is offered.
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before loadData so that finishLoading, when the presenter calls it, knows to
                // end the pull animation.
                refreshing = true;
                // false: the refresh header already shows progress, so no loading dialog is
                // requested.
                loadData(false);
            }
        });
        srf.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        spUtil = new SpUtils(this);
        // true: the first load shows the loading dialog, because no refresh animation is running
        // yet.
        loadData(true);
    }

    @Override
    public void showMessage(String msg) {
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

    private void loadData(boolean isDialog) {
        Map<String, Object> params = new HashMap<>();
        // The server key is loginId, but the value is the saved "phone" entry, or an empty string
        // if none was saved.
        params.put("loginId", spUtil.get("phone", ""));
        ((ExtractDetailPresenter) presenter).loadExtractDetail(params, isDialog);
    }

    @Override
    public void finishLoading() {
        if (refreshing) {
            refreshing = false;
            srf.finishRefresh();
        }
    }

    @Override
    public void showItems(List<ExtractDetailBean.CommissionFlowsBean> list) {
        // Makes the list visible again after showEmpty made it invisible.
        rv.setVisibility(View.VISIBLE);
        llEmptyData.setVisibility(View.GONE);
        adapter.setData(list);
    }

    @Override
    public void showEmpty() {
        // INVISIBLE keeps the list's layout space while the empty view shows; showItems makes
        // the list visible again.
        rv.setVisibility(View.INVISIBLE);
        llEmptyData.setVisibility(View.VISIBLE);
    }
}
