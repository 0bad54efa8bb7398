/*
 * Shows a paged list of backlog client entries with pull-to-refresh and load-more, using
 * BacklogPresenter and BacklogView with tabType 1. initData loads page 1 with a dialog. Replies
 * arrive in showItems, showEmpty or showNetError, and the shared fields refreshing and page decide
 * whether a reply replaces or extends the list and which page load-more requests next. The back
 * icon is wired in initView, not through a binding annotation.
 */
package com.zalmedor.jinjinfinancial.modules.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.entity.BacklogDataBean;
import com.zalmedor.jinjinfinancial.modules.message.adapter.BacklogAdapter;
import com.zalmedor.jinjinfinancial.modules.message.presenter.BacklogPresenter;
import com.zalmedor.jinjinfinancial.modules.message.view.BacklogView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BacklogActivity extends BaseActivity<BacklogPresenter> implements BacklogView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private BacklogAdapter backlogAdapter;
    private LoadingDialog loadingDialog;
    private SpUtils sp;
    /**
     * Next page to request. It starts at 1, becomes 2 after each successful refresh and is
     * incremented after each appended page.
     */
    private int page = 1;
    private String loginId;
    /**
     * Marks a page-1 request, so that its reply replaces the list and its animation is ended as a
     * refresh.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Cleared by the first showItems call, which enables load-more exactly once.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_upcoming;
    }

    @Override
    public BacklogPresenter createPresenter() {
        return new BacklogPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        // BacklogActivity_ViewBinding installs no click handlers, so the back icon's listener is
        // set here by hand.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText(getResources().getString(R.string.upcoming));

        backlogAdapter = new BacklogAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(backlogAdapter);

        setRefreshListeners();
    }

    @Override
    public void initData() {
        sp = new SpUtils(this);
        loginId = (String) sp.get("phone", "");
        // The first load counts as a refresh and is the only request sent with showDialog set to
        // true.
        refreshing = true;
        loadData(page, true);
    }

    private void setRefreshListeners() {
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so that the reply replaces the list and resets page to 2.
                refreshing = true;
                loadData(1, false);
            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                // Uses the stored page, which only moves forward in showItems. A load-more that
                // returns nothing or fails therefore asks for the same page next time.
                loadData(page, false);
            }
        });
    }

    /**
     * Builds the request from the login id, the page, a fixed page size of 5 and tabType 1.
     */
    private void loadData(int page, boolean showDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("page", page);
        params.put("rows", 5);
        params.put("tabType", 1);
        presenter.loadBacklog(params, showDialog);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(this, s);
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

    @Override
    public void finishLoading() {
        // A request not flagged as a refresh is treated as a load-more, and its animation is ended
        // here.
        if (refreshing) {
            refreshing = false;
            srf.finishRefresh();
        } else {
            loadingMore = false;
            srf.finishLoadMore();
        }
    }

    @Override
    public void showItems(List<BacklogDataBean.PageResultBean.ItemsBean> items) {
        if (rv.getVisibility() == View.INVISIBLE) {
            rv.setVisibility(View.VISIBLE);
        }
        llEmptyData.setVisibility(View.GONE);
        if (firstLoad) {
            firstLoad = false;
            srf.setEnableLoadMore(true);
        }
        // A refresh has shown page 1, so the next load-more asks for page 2. For example, a
        // refresh and then two load-mores leave page at 4.
        if (refreshing) {
            page = 2;
            backlogAdapter.setItems(items);
        } else {
            page++;
            backlogAdapter.appendItems(items);
        }
    }

    @Override
    public void showEmpty() {
        // An empty refresh ends its own animation and shows the empty-state view in place of the
        // list. An empty load-more only shows a toast.
        if (refreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            tvEmpty.setText(getResources().getString(R.string.empty_backlog_data));
            refreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
        } else {
            showToast("没有更多数据啦~~");
        }
    }

    @Override
    public void showNetError() {
        // A network error during a refresh replaces the list with the error image and text; during
        // load-more the list is kept. In both cases finishLoading ends the active animation and
        // page stays unchanged.
        if (refreshing) {
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getResources().getDrawable(R.mipmap.net_error));
            tvEmpty.setText(getResources().getString(R.string.network_error));
        }
        finishLoading();
    }
}
