/*
 * Lists one tab of backlog items with pull-to-refresh and load-more, requesting five rows per page
 * with tabType 3. The first load in initData and every pull-to-refresh request page 1 with
 * refreshing set, and load-more requests the stored page. BacklogPresenter reports back through
 * the BacklogView callbacks. refreshing is the shared switch: showItems, showEmpty, showNetError
 * and finishLoading all branch on it, so it must still be true when a page-1 result comes in.
 */
package com.zalmedor.jinjinfinancial.modules.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseFragment;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.BacklogDataBean;
import com.zalmedor.jinjinfinancial.modules.message.adapter.BacklogAdapter;
import com.zalmedor.jinjinfinancial.modules.message.presenter.BacklogPresenter;
import com.zalmedor.jinjinfinancial.modules.message.view.BacklogView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFragment extends BaseFragment implements BacklogView {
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
    private LoadingDialog loadingDialog;
    private BacklogAdapter adapter;
    private String loginId;
    private SpUtils spUtils;
    /**
     * Set before each page-1 request and cleared once its result is handled; it chooses replace or
     * append and the indicator to close.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Keeps load-more off until the first non-empty result, then lets showItems enable it a single
     * time.
     */
    private boolean resetFooter = true;
    /**
     * Starts at 1 like the other lists; after any successful refresh it holds the next page to
     * ask for.
     */
    private int page = 1;

    @Override
    public BasePresenter createPresenter() {
        // requestList casts presenter to BacklogPresenter, which holds only while this returns
        // that type.
        return newPresenter();
    }

    public BacklogPresenter newPresenter() {
        return new BacklogPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Override
    public void initView() {
        adapter = new BacklogAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        setupRefresh();
    }

    @Override
    public void initData() {
        spUtils = new SpUtils(context);
        // Each request carries the value saved under "phone", or an empty string when nothing is
        // stored.
        loginId = (String) spUtils.get("phone", "");
        refreshing = true;
        // The dialog is shown only for this first load; refresh and load-more pass false since
        // their own header or footer already shows progress.
        requestList(page, true);
    }

    private void setupRefresh() {
        srf.setEnableLoadMore(false);
        // Keeps load-more from firing when the items do not fill the screen, as with one page of
        // five.
        srf.setEnableLoadMoreWhenContentNotFull(false);
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                // Always page 1, independent of the page field; showItems resets the field to 2 on
                // success.
                requestList(1, false);
            }
        });
        srf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                // Uses the stored next page: 2 after the first load, 3 after one successful
                // load-more.
                requestList(page, false);
            }
        });
    }

    /**
     * The parameter hides the page field, so only the argument decides the page sent.
     */
    private void requestList(int page, boolean showDialog) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginId", loginId);
        map.put("page", page);
        map.put("rows", 5);
        map.put("tabType", 3);
        ((BacklogPresenter) presenter).loadBacklog(map, showDialog);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(context, content);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void finishLoading() {
        // refreshing decides the indicator: a page-1 request ends the refresh header, any other
        // ends the load-more footer.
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
        // The list is hidden with INVISIBLE by showEmpty and showNetError, which is exactly the
        // state checked here before making it visible.
        if (rv.getVisibility() == View.INVISIBLE) rv.setVisibility(View.VISIBLE);
        llEmptyData.setVisibility(View.GONE);
        if (resetFooter) {
            resetFooter = false;
            srf.setEnableLoadMore(true);
        }
        // Example: page 1 succeeds and page becomes 2; load-more sends 2 and page becomes 3; a
        // refresh sends 1, replaces the items and puts page back at 2.
        if (refreshing) {
            page = 2; // 已经请求过1了
            adapter.setItems(items);
        } else {
            page += 1;
            adapter.appendItems(items);
        }
    }

    @Override
    public void showEmpty() {
        // With no items for page 1 the list is hidden, the empty placeholder shown and the refresh
        // closed here; for a load-more only a toast appears and page is unchanged.
        if (refreshing) {
            ivTip.setImageDrawable(getResources().getDrawable(R.drawable.empty_client));
            tvEmpty.setText(getResources().getString(R.string.empty_client));
            refreshing = false;
            srf.finishRefresh();
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
        } else showToast("没有更多数据啦~~");
    }

    @Override
    public void showNetError() {
        // Only a page-1 failure replaces the list with the network-error placeholder; a load-more
        // failure leaves the shown items in place.
        if (refreshing) {
            rv.setVisibility(View.INVISIBLE);
            llEmptyData.setVisibility(View.VISIBLE);
            ivTip.setImageDrawable(getResources().getDrawable(R.mipmap.net_error));
            tvEmpty.setText(getResources().getString(R.string.network_error));
        }
        // Called on both paths so the running indicator is closed.
        finishLoading();
    }
}
