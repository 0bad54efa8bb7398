/*
 * Shows a paged list of announcements with pull-to-refresh and load-more. initData reads the
 * stored "phone" value as the login id and requests page 1. Every request goes through loadData to
 * NoticePresenter, which answers through the NoticeView callbacks showItems, showEmpty,
 * finishLoading and the loading dialog methods. The fields page and refreshing are state shared
 * between the listeners and those callbacks: refreshing decides whether a reply replaces or
 * extends the list, and page holds the next page that load-more will ask for. Load-more stays
 * disabled until the first page of items has been shown.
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
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnouncementActivity extends BaseActivity<NoticePresenter> implements NoticeView {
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
    private NoticeAdapter noticeAdapter;
    private LoadingDialog loadingDialog;
    private SpUtils sp;
    /**
     * Next page number to request. It is 1 for the first load, set to 2 after each successful
     * refresh and incremented after each appended page.
     */
    private int page = 1;
    private String loginId;
    /**
     * Set to true just before a page-1 request. showItems, showEmpty and finishLoading read it to
     * choose between replacing and appending, and to choose which animation to end.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Cleared by the first showItems call, so load-more is switched on only once, after data has
     * first appeared.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_notification;
    }

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // Falls back to setting a fixed status bar color when dark status icons cannot be applied.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }

        tvTitle.setText(getResources().getString(R.string.system_announcement));

        noticeAdapter = new NoticeAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(noticeAdapter);

        setRefreshListeners();
    }

    private void setRefreshListeners() {
        // Load-more starts disabled and is enabled in showItems. With content-not-full load-more
        // turned off, a short list does not start a load-more by itself.
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag has to be set before loadData so that the reply goes through setItems
                // and resets page to 2 instead of appending.
                refreshing = true;
                loadData(1, false);
            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                // Requests the stored page. For example, after a refresh has shown page 1, page is
                // 2, so this fetches page 2. Because page only advances in showItems, an empty
                // load-more asks for the same page again next time.
                loadData(page, false);
            }
        });
    }

    @Override
    public void initData() {
        sp = new SpUtils(this);
        loginId = (String) sp.get("phone", "");
        // The first load is treated as a refresh, so its reply replaces the list. Only this
        // request passes true for showDialog; the refresh and load-more listeners pass false.
        refreshing = true;
        loadData(page, true);
    }


    @Override
    public void showToast(String s) {
        ToastUtils.show(this, s);
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds the request from the login id, the given page, a fixed page size of 5 and tabType 3,
     * then passes it to the presenter together with the dialog choice.
     */
    public void loadData(int page, boolean showDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("page", page);
        params.put("rows", 5);
        params.put("tabType", 3);
        presenter.loadNotices(params, showDialog);
    }

    @Override
    public void finishLoading() {
        // Any request not flagged as a refresh is treated as a load-more, so this ends the
        // load-more animation in that case.
        if (refreshing) {
            refreshing = false;
            srf.finishRefresh();
        } else {
            loadingMore = false;
            srf.finishLoadMore();
        }
    }

    @Override
    public void showItems(List<NoticeBean.MessageBean.ItemsBean> items) {
        // Brings the list back if an earlier empty refresh hid it.
        if (rv.getVisibility() == View.INVISIBLE) {
            rv.setVisibility(View.VISIBLE);
        }
        llEmptyData.setVisibility(View.GONE);
        if (firstLoad) {
            firstLoad = false;
            srf.setEnableLoadMore(true);
        }
        if (refreshing) {
            // After a refresh shows page 1, the next load-more must request page 2. For example, a
            // refresh followed by three load-mores requests pages 1, 2, 3 and 4, leaving page at
            // 5.
            page = 2;
            noticeAdapter.setItems(items);
        } else {
            page++;
            noticeAdapter.appendItems(items);
        }
    }

    @Override
    public void showEmpty() {
        // An empty refresh clears the flag, ends the refresh animation itself and swaps the list
        // for the empty-state view. An empty load-more only shows a toast and leaves page and the
        // list unchanged.
        if (refreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            tvEmpty.setText(getResources().getString(R.string.empty_data));
            refreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
        } else {
            showToast("没有更多数据啦~~");
        }
    }
}
