/*
 * Shows the user's orders with the same paging, search, refresh and empty-state flow as the
 * customer screen, in the same layout. Each order row can be committed. All list requests go
 * through loadOrders to OrderPresenter, 5 rows per page. Results come back through showItems,
 * showEmpty, showNetworkError and finishLoading, and isRefreshing decides whether they replace or
 * append and which spinner closes. A commit press in the adapter goes through commitListener to
 * the presenter. The result comes back in showCommitResult, which passes it to the adapter to
 * update the row.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.CommitOrderBean;
import com.zalmedor.jinjinfinancial.entity.OrderBean;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.OrderAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.OrderView;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.OrderPresenter;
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

/**
 * Paged order list with search; an order's commit button commits it. Shares the customer layout and
 * paging rules.
 */
public class MyOrderActivity extends BaseActivity implements OrderView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.v)
    View view;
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
     * Next page to request, counted from 1. A refresh sets it to 2, and each appended page adds
     * one: page 2 loaded gives 3.
     */
    private int pageIndex = 1;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Load-more stays off until the first non-empty result.
     */
    private boolean isFirstLoad = true;
    private boolean isSearching = false;
    /**
     * Keyword of the last search, sent again by refresh and load-more; cleared with the search box.
     */
    private String searchKey = "";

    private OrderAdapter orderAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Read from the stored "phone" value in initData and sent with list and commit requests.
     */
    private String loginId;
    /**
     * A commit press sends the order id with loginId to the presenter; the result comes back in
     * showCommitResult.
     */
    private OrderAdapter.OnCommitListener commitListener = new OrderAdapter.OnCommitListener() {
        @Override
        public void onCommit(OrderBean.ListBean.ItemsBean orderBean, int position) {

            Map<String, Object> commitData = new HashMap<>();
            commitData.put("loginId", loginId);
            // The order id comes from the row the adapter reports; the position argument is not
            // used.
            commitData.put("orderId", orderBean.getOrderId());
            ((OrderPresenter) presenter).commitOrder(commitData);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_customer;
    }

    public OrderPresenter newPresenter() {
        return new OrderPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:

                // An empty box gets only a toast. Otherwise the search requests page 1 with the
                // dialog, and the result replaces the list.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    isRefreshing = true;
                    isSearching = true;
                    searchKey = etSearch.getText().toString();
                    loadOrders(1, etSearch.getText().toString(), true);
                } else {
                    showToast("请输入客户的信息进行查询");
                }
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);

        // fall back to a translucent dark status bar when light mode can't be applied
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.my_order));
        tvEmpty.setText(getResources().getString(R.string.empty_order));
        orderAdapter = new OrderAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(orderAdapter);
        // Attached right after the adapter is created, so every row's commit button reaches the
        // presenter.
        orderAdapter.setCommitListener(commitListener);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads unfiltered page 1 without the dialog; other edits do
                // nothing until Search is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    isRefreshing = true;
                    pageIndex = 1;
                    searchKey = "";
                    loadOrders(pageIndex, searchKey, false);
                }
            }
        });
        initSmartRefresh();
    }

    private void loadOrders(int pageIndex, String key, boolean isWithLoading) {

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("page", pageIndex);
        // Asks for 5 rows of the given page, filtered by key; an empty key means no filter.
        params.put("rows", 5);
        params.put("key", key);

        ((OrderPresenter) presenter).loadOrders(params, isWithLoading);
    }

    private void initSmartRefresh() {
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                // Page 1 is requested directly; pageIndex is reset to 2 in showItems.
                loadOrders(1, searchKey, false);
            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                // Load-more passes the search key, paging on through the search results.
                loadOrders(pageIndex, searchKey, false);
            }
        });
    }

    @Override
    public void initData() {

        // The SpUtils is local here, because only loginId is needed afterwards.
        SpUtils spUtils = new SpUtils(this);
        loginId = (String) spUtils.get("phone", "");
        // Makes the first result replace the list and set pageIndex to 2.
        isRefreshing = true;
        loadOrders(pageIndex, "", true);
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

    @Override
    public void finishLoading() {
        // Cleared after every request, so a later empty refresh shows the normal empty-order text.
        if (isSearching) {
            isSearching = false;
        }
        // Closes the header after a refresh or search, otherwise the footer.
        if (isRefreshing) {
            isRefreshing = false;
            srf.finishRefresh();
        } else {
            isLoadingMore = false;
            srf.finishLoadMore();
        }
    }

    @Override
    public void showItems(List<OrderBean.ListBean.ItemsBean> orderInfo) {
        if (rv.getVisibility() == View.INVISIBLE) {
            rv.setVisibility(View.VISIBLE);
        }
        llEmptyData.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        if (isFirstLoad) {
            isFirstLoad = false;
            srf.setEnableLoadMore(true);
        }
        // after a refresh the next page to load is the second one
        if (isRefreshing) {
            pageIndex = 2;
            // Refresh or search: the list is replaced, so the next load-more asks for page 2.
            orderAdapter.setItems(orderInfo);
        } else {
            pageIndex++;
            // Load-more: the page is appended after pageIndex has moved forward.
            orderAdapter.addItems(orderInfo);
        }
    }

    @Override
    public void showEmpty() {
        // On a refresh it shows the empty panel and closes the header. The text depends on whether
        // a search started the request.
        if (isRefreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            if (isSearching) {
                tvEmpty.setText(getResources().getString(R.string.search_empty));
            } else {
                tvEmpty.setText(getResources().getString(R.string.empty_order));
            }
            isRefreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            showToast("没有更多数据啦~~");
            isLoadingMore = false;
            // On an empty load-more it closes the footer here and leaves the list and pageIndex as
            // they were.
            srf.finishLoadMore();
        }
    }

    @Override
    public void showCommitResult(CommitOrderBean commitOrderBean) {

        // The adapter applies the commit result to the matching row; the list is not reloaded.
        orderAdapter.updateStatus(commitOrderBean);
    }

    @Override
    public void showNetworkError() {
        // The error panel replaces the list only for a refresh or search; a load-more error keeps
        // the loaded rows.
        if (isRefreshing) {
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getResources().getDrawable(R.mipmap.net_error));
            tvEmpty.setText(getResources().getString(R.string.network_error));
        }
        finishLoading();
    }
}
