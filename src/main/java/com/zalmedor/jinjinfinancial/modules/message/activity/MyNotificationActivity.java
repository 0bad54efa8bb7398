/*
 * Shows a paged list of notices for the user stored under the "phone" preference. It loads five
 * per page through NoticePresenter and renders them with NoticeAdapter inside a
 * SmartRefreshLayout. initData asks for page 1 with a loading dialog, pull to refresh always asks
 * for page 1 again, and load-more asks for the current page field. The presenter answers with
 * showItems or showEmpty and then finishLoading. The isRefreshing flag, set before each page-1
 * request, decides whether a result replaces or extends the list and which animation is closed.
 */
package com.zalmedor.jinjinfinancial.modules.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.IPresenter;
import com.zalmedor.jinjinfinancial.entity.NoticeBean;
import com.zalmedor.jinjinfinancial.modules.message.adapter.NoticeAdapter;
import com.zalmedor.jinjinfinancial.modules.message.presenter.NoticePresenter;
import com.zalmedor.jinjinfinancial.modules.message.view.NoticeView;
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

public class MyNotificationActivity extends BaseActivity implements NoticeView {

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

    private NoticeAdapter adapter;
    private SpUtils prefs;
    private String loginId;
    /**
     * Next page for load-more. A refresh that returns items sets it to 2 and each appended page
     * adds one, so after the first load and one load-more it is 3.
     */
    private int page = 1;
    /**
     * Makes the callbacks replace the list and close the refresh animation instead of the
     * load-more one.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Stays true until the first non-empty result, and that result is what turns load-more on.
     */
    private boolean isFirstLoad = true;
    private LoadingDialog loadingDialog;

    @Override
    public IPresenter createPresenter() {
        return createNoticePresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_notification;
    }

    public NoticePresenter createNoticePresenter() {
        return new NoticePresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // When dark status icons cannot be applied, the status bar gets a fixed color instead.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        tvTitle.setText(getResources().getString(R.string.notification));

        adapter = new NoticeAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        //配置下拉刷新
        setupRefresh();
    }

    @Override
    public void initData() {
        prefs = new SpUtils(this);
        // Falls back to an empty string when nothing is stored, and the value is sent as loginId
        // with every request.
        loginId = (String) prefs.get("phone", "");
        // Treats the first load as a refresh, so a non-empty result replaces the list and sets
        // page to 2.
        isRefreshing = true;
        loadNotices(page, true);
    }

    /**
     * 配置下拉刷新
     */
    private void setupRefresh() {
        // Turned on in showItems once a result with items has arrived.
        srf.setEnableLoadMore(false);//首次加载不允许刷新
        srf.setEnableLoadMoreWhenContentNotFull(false);//首次加载不加载更多
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                isRefreshing = true;
                // Always page 1, not the page field, so a refresh restarts paging however many
                // pages were appended.
                loadNotices(1, false);
            }
        });
        srf.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                isLoadingMore = true;
                // Uses the field, which showItems has already advanced past the last page shown.
                loadNotices(page, false);
            }
        });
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

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The parameter shadows the page field. Each request asks for five rows with tabType 2 for the
     * stored loginId.
     */
    public void loadNotices(int page, boolean isShowLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginId", loginId);
        map.put("page", page);
        map.put("rows", 5);
        map.put("tabType", 2);
        ((NoticePresenter) presenter).loadNotices(map, isShowLoading);
    }

    @Override
    public void finishLoading() {
        // After showEmpty on a refresh, isRefreshing is already false, so this call takes the else
        // branch and also calls finishLoadMore.
        if (isRefreshing) {
            isRefreshing = false;
            srf.finishRefresh();
        } else {
            isLoadingMore = false;
            srf.finishLoadMore();
        }
    }

    @Override
    public void showItems(List<NoticeBean.MessageBean.ItemsBean> items) {
        if (rv.getVisibility() == View.INVISIBLE) {
            rv.setVisibility(View.VISIBLE);
        }
        llEmptyData.setVisibility(View.GONE);
        //数据加载成功后才允许刷新
        if (isFirstLoad) {
            isFirstLoad = false;
            srf.setEnableLoadMore(true);
        }
        // Example: the first load sets page to 2 and replaces the items. A following load-more
        // requests page 2, appends, and leaves page at 3.
        if (isRefreshing) {
            this.page = 2;
            adapter.setItems(items);
        } else {
            this.page++;
            adapter.appendItems(items);
        }
    }

    @Override
    public void showEmpty() {
        // A refresh with no items hides the list and shows the placeholder. An empty load-more
        // only shows a toast and leaves page unchanged, so the next load-more asks for the same
        // page again.
        if (isRefreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            tvEmpty.setText(getResources().getString(R.string.empty_data));
            isRefreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
        } else {
            showToast("没有更多数据啦~~");
        }
    }
}
