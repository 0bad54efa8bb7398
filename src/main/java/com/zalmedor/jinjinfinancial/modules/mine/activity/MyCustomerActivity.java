/*
 * Shows the user's customers as a paged list of 5 per page, with keyword search, pull-to-refresh,
 * load-more and an add-customer button. Every request goes through loadCustomers to
 * ClientInfoPresenter. Results return through showItems, showEmpty, showNetworkError and
 * finishLoading. The isRefreshing flag decides whether a result replaces the list and resets
 * paging, or is appended as the next page. It also decides whether the header or the footer gets
 * closed. searchKey carries the current keyword into refresh and load-more, so paging stays inside
 * the search results.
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
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ClientInfo;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.MyCustomerAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ClientInfoView;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.ClientInfoPresenter;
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

public class MyCustomerActivity extends BaseActivity implements ClientInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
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

    private SpUtils sharedPrefs;
    private MyCustomerAdapter customerAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Next page to request, counted from 1. A refresh sets it to 2 through showItems. Each
     * appended page then adds one: page 1 gives 2, and a load-more of page 2 gives 3.
     */
    private int pageIndex = 1;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Load-more stays off until the first non-empty result arrives.
     */
    private boolean isFirstLoad = true;
    /**
     * Chooses the empty text in showEmpty; finishLoading clears it after each request.
     */
    private boolean isSearching = false;
    /**
     * Keyword of the last search, sent again by refresh and load-more; cleared with the search box.
     */
    private String searchKey = "";

    /**
     * Read once in initData and sent with every request.
     */
    private String loginId;
    private ServiceBean.ChildBean selectedService;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_customer;
    }

    public ClientInfoPresenter newPresenter() {
        return new ClientInfoPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                MainNavigator.navigateToAddCustomer(this, selectedService);
                break;
            case R.id.bt_search:
                // An empty box gets only a toast. Otherwise the search asks for page 1 with the
                // dialog shown, and isRefreshing makes the result replace the list.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    isRefreshing = true;
                    isSearching = true;
                    searchKey = etSearch.getText().toString();
                    loadCustomers(1, etSearch.getText().toString(), true);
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
        tvTitle.setText(getResources().getString(R.string.my_customer));
        ivAdd.setVisibility(View.VISIBLE);
        tvEmpty.setText(getResources().getString(R.string.empty_client));
        customerAdapter = new MyCustomerAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(customerAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, but acts only when the box becomes empty. It then reloads
                // page 1 with no keyword and no dialog.
                if (TextUtils.isEmpty(s.toString())) {
                    isRefreshing = true;
                    pageIndex = 1;
                    searchKey = "";
                    loadCustomers(pageIndex, searchKey, false);
                }
            }
        });
        initSmartRefresh();
    }

    private void initSmartRefresh() {
        // showItems turns load-more on after the first result.
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                // Asks for page 1 directly; pageIndex is reset to 2 only when showItems gets the
                // result.
                loadCustomers( 1, searchKey, false);
            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                // Load-more passes the search key, so it goes on paging the search results.
                loadCustomers(pageIndex,searchKey, false);
            }
        });
    }

    @Override
    public void initData() {
        sharedPrefs = new SpUtils(this);
        loginId = (String) sharedPrefs.get("phone", "");
        // Set first so the first result replaces the list and sets pageIndex to 2.
        isRefreshing = true;
        loadCustomers(pageIndex,"", true);
    }

    /**
     * 加载客户信息
     */
    private void loadCustomers(int pageIndex,String key, boolean isWithLoading) {

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("page", pageIndex);
        // Each request asks for 5 rows of the given page, filtered by key.
        params.put("rows", 5);
        params.put("key", key);
        ((ClientInfoPresenter) presenter).loadClientInfo(params, isWithLoading);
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
    public void showItems(List<ClientInfo.ListBean.ItemsBean> clientInfo) {
        // Shows the list again if an empty or error state hid it.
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
            // Refresh or search: the new list replaces the old one.
            customerAdapter.setData(clientInfo);
        } else {
            pageIndex++;
            // Load-more: the page is appended and the counter has already moved forward.
            customerAdapter.addData(clientInfo);
        }
    }

    @Override
    public void showEmpty() {
        // The empty panel is shown only for a refresh or search. It uses the search message when a
        // search started the request, and it closes the header itself.
        if (isRefreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            if (isSearching) {
                tvEmpty.setText(getResources().getString(R.string.search_empty));
            } else {
                tvEmpty.setText(getResources().getString(R.string.empty_client));
            }
            isRefreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            // An empty load-more only shows a toast; the list and pageIndex stay as they were.
            showToast("没有更多数据啦~~");
        }
    }

    @Override
    public void showNetworkError() {
        // Only a refresh or search swaps in the error panel; a load-more error keeps the current
        // list.
        if(isRefreshing){
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getResources().getDrawable(R.mipmap.net_error));
            tvEmpty.setText(getResources().getString(R.string.network_error));
        }
        finishLoading();
    }

    @Override
    public void finishLoading() {
        // Cleared after each request, so a later empty refresh shows the normal no-customer text.
        if (isSearching) {
            isSearching = false;
        }
        // The header is closed when a refresh or search was running; otherwise the footer is
        // closed.
        if (isRefreshing) {
            isRefreshing = false;
            srf.finishRefresh();
        } else {
            isLoadingMore = false;
            srf.finishLoadMore();
        }

    }
}
