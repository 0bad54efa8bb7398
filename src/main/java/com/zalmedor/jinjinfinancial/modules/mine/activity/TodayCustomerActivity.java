/*
 * Lists the day's new customers, with pull-to-refresh and a keyword search, loading through
 * TodayCustomerPresenter. Every call site in this class sets isRefreshing before calling
 * loadCustomers. The response then arrives in showItems, showEmpty or showNetworkError, which use
 * that flag to replace the list or append to it, and to show the empty panel or a toast.
 * onRequestFinished clears isRefreshing and isSearching and stops the refresh or load-more
 * animation; showNetworkError calls it directly.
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
import com.zalmedor.jinjinfinancial.entity.TodayCustomerBean;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.ClientAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.TodayCustomerPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.TodayCustomerView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayCustomerActivity extends BaseActivity implements TodayCustomerView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shown and hidden together with llEmptyData in showItems and showEmpty.
     */
    @BindView(R.id.v)
    View view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_tip)
    ImageView ivTip;

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * showItems sets it to 2 after a refreshed page and increments it after an appended page.
     * Clearing the search text resets it to 1.
     */
    private int pageIndex = 1;//默认第一页
    /**
     * Marks the pending response as a first page. showItems then replaces the list instead of
     * appending, and showEmpty shows the empty panel instead of a toast.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private LoadingDialog loadingDialog;
    private ClientAdapter adapter;
    private boolean isFirstLoad = true;
    /**
     * The saved phone number, read in initData and sent as loginId on every request.
     */
    private String loginId;
    /**
     * Set only by a button search; onRequestFinished clears it after the response.
     */
    private boolean isSearching = false;

    @Override
    public BasePresenter createPresenter() {
        return createCustomerPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_customer;
    }

    public TodayCustomerPresenter createCustomerPresenter() {
        return new TodayCustomerPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.increase_people));
        tvEmpty.setText(getResources().getString(R.string.empty_client));

        adapter = new ClientAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // reload the full list once the search text is cleared
                if (TextUtils.isEmpty(s.toString())) {
                    isRefreshing = true;
                    pageIndex = 1;
                    loadCustomers(pageIndex, "", false);
                }
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        // Both load-more switches are off, so pull-to-refresh is the only gesture that triggers a
        // load.
        srf.setEnableLoadMore(false);

        srf.setEnableLoadMoreWhenContentNotFull(false);

        srf.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                isRefreshing = true;
                // A pull always reloads the unfiltered list with no wait dialog, even when text
                // remains in the search box.
                loadCustomers(1, "", false);
            }
        });
    }

    @Override
    public void initData() {
        // Must be read before the first loadCustomers call, because the request map carries it.
        loginId = (String) new SpUtils(this).get("phone", "");
        isRefreshing = true;
        // The initial load and button searches show the blocking dialog; refreshes and clearing
        // the search box load silently.
        loadCustomers(pageIndex, "", true);
    }

    private void loadCustomers(int pageIndex, String query, boolean isShowLoading) {
        // The request holds only loginId and the search key; an empty key asks for the full list.
        Map<String, Object> map = new HashMap<>();
        map.put("loginId", loginId);
        map.put("key", query);
        ((TodayCustomerPresenter) presenter).loadTodayCustomers(map, isShowLoading);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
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

    @OnClick({R.id.iv_back, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                // An empty box only shows a toast and sends no request.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    isRefreshing = true;
                    // isSearching selects the search-specific empty text in showEmpty.
                    isSearching = true;
                    loadCustomers(1, etSearch.getText().toString(), true);
                } else {
                    showToast("请输入客户的信息进行查询");
                }

                break;
        }
    }

    @Override
    public void showItems(List<TodayCustomerBean.ToBean> items) {
        // Undoes the INVISIBLE state set by showEmpty or showNetworkError.
        if (rv.getVisibility() == View.INVISIBLE) {
            rv.setVisibility(View.VISIBLE);
        }
        llEmptyData.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        if (isFirstLoad) {
            isFirstLoad = false;
        }
        // For example, a refresh returning 10 customers replaces the list and sets pageIndex to 2.
        // A later non-refresh result would append its items and move pageIndex to 3.
        if (isRefreshing) {
            pageIndex = 2;
            adapter.setItems(items);
        } else {
            pageIndex++;
            adapter.addItems(items);
        }
    }

    @Override
    public void showEmpty() {
        // An empty response to a refresh means there are no customers at all. Otherwise the
        // earlier pages stay on screen and the toast says nothing more is left.
        if (isRefreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            if (isSearching) {
                tvEmpty.setText(getResources().getString(R.string.search_empty));
            } else {
                tvEmpty.setText(getResources().getString(R.string.empty_client));
            }
            // The flag is reset and the spinner stopped here as well, so the empty state is
            // complete even if onRequestFinished is not called afterwards.
            isRefreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            showToast("没有更多数据啦~~");
        }
    }

    @Override
    public void showNetworkError() {
        // A failed refresh replaces the list with the error panel. A failed non-refresh load
        // leaves the current items visible and only ends the request.
        if (isRefreshing) {
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getResources().getDrawable(R.mipmap.net_error));
            tvEmpty.setText(getResources().getString(R.string.network_error));
        }

        onRequestFinished();
    }

    @Override
    public void onRequestFinished() {
        // Cleared on every finished request, so the next empty result uses the default empty text
        // unless a new button search sets the flag again.
        if (isSearching) {
            isSearching = false;
        }
        // The flag chooses which SmartRefreshLayout animation to end. A load that was not a
        // refresh ends the load-more animation.
        if (isRefreshing) {
            isRefreshing = false;
            srf.finishRefresh();
        } else {
            isLoadingMore = false;
            srf.finishLoadMore();
        }
    }
}
