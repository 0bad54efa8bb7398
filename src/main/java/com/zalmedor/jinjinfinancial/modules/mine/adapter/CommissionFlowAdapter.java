/*
 * Shows commission flow entries in a RecyclerView: setData copies the given list and redraws, and
 * each bind fills one inflated row from the entry at that position.
 */
package com.zalmedor.jinjinfinancial.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.ExtractDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the commission flow (提现流水明细): what, when, the amount (+ income, - withdrawal) and
 * the balance after it.
 */
public class CommissionFlowAdapter extends RecyclerView.Adapter<CommissionFlowAdapter.ViewHolder> {

    /**
     * type of a withdrawal; other flows are income.
     */
    private static final int TYPE_WITHDRAWAL = 2;

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives; setData replaces it whole with a
     * fresh copy.
     */
    private List<ExtractDetailBean.CommissionFlowsBean> items = new ArrayList<>();

    public CommissionFlowAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExtractDetailBean.CommissionFlowsBean> list) {
        // Copying means later changes to the caller's list do not show until setData is called
        // again; the list passed in must not be null.
        items = new ArrayList<>(list);
        // Redraws every row, since the new list may differ anywhere from the old one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so the row's layout params apply, but does not attach the row, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_commission_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExtractDetailBean.CommissionFlowsBean item = items.get(position);
        holder.tvRemark.setText(item.getRemark());
        holder.tvDate.setText(item.getCreateDate());
        // The sign comes only from the type: type 2 with money 50 shows "-50", any other type with
        // money 50 shows "+50", and the money is appended as given, with no formatting.
        holder.tvMoney.setText((item.getType() == TYPE_WITHDRAWAL ? "-" : "+") + item.getMoney());
        // Prefixes the balance with its label, e.g. a balance of 120 shows "余额：120".
        holder.tvBalance.setText("余额：" + item.getBalance());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvRemark;
        private final TextView tvDate;
        private final TextView tvMoney;
        private final TextView tvBalance;

        ViewHolder(View itemView) {
            super(itemView);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvBalance = itemView.findViewById(R.id.tv_balance);
        }
    }
}
