/*
 * Lists the saved user's historical orders five rows per page, with keyword search,
 * pull-to-refresh and load more. Every request goes through loadPage, and the presenter replies
 * with showItems, showEmpty or showNetworkError, followed by finishLoading. The refreshing flag
 * decides whether a reply replaces the list and resets the page to 2, or appends and advances the
 * page. The flag is set by the first load, a pull, a search and clearing the search box.
 * finishLoading clears the flag, so it must come after showItems, which reads it.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.graphics.Color;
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
import com.zalmedor.jinjinfinancial.entity.HistoryOrderBean;
import com.zalmedor.jinjinfinancial.modules.mine.adapter.HistoryOrderAdapter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.HistoryOrderPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.HistoryOrderView;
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

public class HistoryOrderActivity extends BaseActivity implements HistoryOrderView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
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
     * A plain view with id v that is shown with the empty panel and hidden when rows arrive.
     */
    @BindView(R.id.v)
    View view;

    private HistoryOrderAdapter adapter;
    /**
     * The next page that load more requests. A refresh loads page 1 and showItems sets this to 2;
     * a load more then asks for 2, and showItems advances it to 3.
     */
    private int page = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * True until the first list arrives, when showItems calls srf.setEnableLoadMore(true) once.
     */
    private boolean firstLoad = true;
    /**
     * True from a search tap until finishLoading; showEmpty uses it to choose the no-results text
     * over the no-orders text.
     */
    private boolean searching = false;
    /**
     * The keyword of the last search, sent again by refresh and load more; cleared with the box.
     */
    private String key = "";
    private LoadingDialog loadingDialog;
    /**
     * The saved "phone" entry, sent as loginId; an empty string if none was saved.
     */
    private String loginId;

    @Override
    public BasePresenter createPresenter() {
        return createHistoryOrderPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_customer;
    }

    public HistoryOrderPresenter createHistoryOrderPresenter() {
        return new HistoryOrderPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // 无法设置深色状态栏文字时，改用半透明黑色状态栏
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, Color.argb(255 / 3, 0, 0, 0));
        }

        tvTitle.setText(getResources().getString(R.string.history_order));
        // The default empty text; showEmpty replaces it with the search text when a search finds
        // nothing.
        tvEmpty.setText(getResources().getString(R.string.empty_order));
        adapter = new HistoryOrderAdapter(this);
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
                // 搜索框清空后重新加载全部订单
                if (TextUtils.isEmpty(s.toString())) {
                    refreshing = true;
                    // Resetting page and key together makes the reload fetch page 1 of all orders,
                    // with no dialog.
                    page = 1;
                    key = "";
                    loadPage(page, key, false);
                }
            }
        });
        setupRefresh();
    }

    private void setupRefresh() {
        // Load more stays off until showItems gets a first list, so an empty first result never
        // offers paging.
        srf.setEnableLoadMore(false);
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                // A refresh fetches page 1 with the keyword of the results showing.
                loadPage(1, key, false);
            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                // Load more sends the same key, so paging after a search continues the search.
                loadPage(page, key, false);
            }
        });
    }

    @Override
    public void initData() {
        loginId = (String) new SpUtils(this).get("phone", "");

        refreshing = true;
        // refreshing makes the reply replace the list; the empty key asks for all orders, with the
        // dialog shown.
        loadPage(page, "", true);
    }

    private void loadPage(int page, String key, boolean isDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("page", page);
        // Fixed page size of 5 rows.
        params.put("rows", 5);
        params.put("key", key);

        ((HistoryOrderPresenter) presenter).loadHistoryOrders(params, isDialog);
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

    @OnClick({R.id.iv_back, R.id.bt_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                // An empty box only shows a prompt and sends nothing.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    refreshing = true;
                    searching = true;
                    // Saving the key lets later refreshes and load more keep to the search
                    // results.
                    key = etSearch.getText().toString();
                    loadPage(1, etSearch.getText().toString(), true);
                } else {
                    showMessage("请输入客户的信息进行查询");
                }
                break;
        }
    }

    @Override
    public void showItems(List<HistoryOrderBean.HistoricalDealCBean.ItemsBean> list) {
        // Makes the list visible again after showEmpty or showNetworkError made it invisible.
        if (rv.getVisibility() == View.INVISIBLE) {
            rv.setVisibility(View.VISIBLE);
        }
        llEmptyData.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        if (firstLoad) {
            firstLoad = false;
            srf.setEnableLoadMore(true);
        }
        // A refresh reply replaces the rows, so the next load more must ask for page 2.
        if (refreshing) {
            // 刷新后下一次加载第2页
            page = 2;
            adapter.setData(list);
        } else {
            // A load more reply appends, and page moves on by one, for example from 2 to 3.
            page++;
            adapter.addData(list);
        }
    }

    @Override
    public void showEmpty() {
        // Empty after a refresh shows the empty panel; empty after load more keeps the rows and
        // only shows a toast.
        if (refreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            if (searching) {
                tvEmpty.setText(getResources().getString(R.string.search_empty));
            } else {
                tvEmpty.setText(getResources().getString(R.string.empty_order));
            }
            // Cleared here, so the finishLoading that follows takes its load more branch.
            refreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            showMessage("没有更多数据啦~~");
        }
    }

    @Override
    public void showNetworkError() {
        // Only a failed refresh swaps the list for the error panel; a failed load more keeps the
        // rows already shown.
        if (refreshing) {
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getResources().getDrawable(R.mipmap.net_error));
            tvEmpty.setText(getResources().getString(R.string.network_error));
        }
        // Ends whichever of the refresh or load more animations is running.
        finishLoading();
    }

    @Override
    public void finishLoading() {
        // A search lasts for one reply only, so later empty results show the no-orders text.
        if (searching) {
            searching = false;
        }
        if (refreshing) {
            refreshing = false;
            srf.finishRefresh();
        } else {
            loadingMore = false;
            srf.finishLoadMore();
        }
    }
}
