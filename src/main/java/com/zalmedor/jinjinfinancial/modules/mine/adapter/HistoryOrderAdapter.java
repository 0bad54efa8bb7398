/*
 * Shows past orders in a RecyclerView from one list the adapter keeps for its whole lifetime.
 * Replacing clears and refills that list, appending adds to its end, and either way every row is
 * redrawn. Each bind copies the customer, company, amount and deal date of the order at that
 * position into the row's four text views.
 */
package com.zalmedor.jinjinfinancial.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.HistoryOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the order history (历史订单): customer, company, amount and the date of the deal.
 * setData replaces the rows (first page, refresh, search), addData appends the next page.
 */
public class HistoryOrderAdapter extends RecyclerView.Adapter<HistoryOrderAdapter.ViewHolder> {

    private final Context context;
    /**
     * Final and owned here: rows are copied out of the lists passed in, so the caller can reuse or
     * change those lists without affecting the display.
     */
    private final List<HistoryOrderBean.HistoricalDealCBean.ItemsBean> items = new ArrayList<>();

    public HistoryOrderAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryOrderBean.HistoricalDealCBean.ItemsBean> list) {
        // Clearing first means an empty list leaves no rows, e.g. a search with no hits.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<HistoryOrderBean.HistoricalDealCBean.ItemsBean> list) {
        items.addAll(list);
        // Redraws all rows even though only the tail changed; appending 10 entries to 20 gives 30
        // rows, in arrival order.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryOrderBean.HistoricalDealCBean.ItemsBean item = items.get(position);
        holder.tvName.setText(item.getCname());
        holder.tvCompany.setText(item.getCcompany());
        // Puts the yuan sign before the raw amount, e.g. 5000 shows "￥5000".
        holder.tvOrderAccount.setText("￥" + item.getOrderAccount());
        holder.tvDate.setText(item.getDealDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvCompany;
        private final TextView tvOrderAccount;
        private final TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvOrderAccount = itemView.findViewById(R.id.tv_order_account);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
