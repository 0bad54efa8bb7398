/*
 * Lists commission entries in a RecyclerView: setData copies the given list and redraws all rows.
 * Each bind writes the entry's customer, company, order amount, commission and date into five text
 * views that the ViewHolder finds once per row.
 */
package com.zalmedor.jinjinfinancial.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.MineCommissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "my commissions" (我的佣金): the customer and company of a deal, its amount, the
 * commission earned on it and the date.
 */
public class MineCommissionAdapter extends RecyclerView.Adapter<MineCommissionAdapter.ViewHolder> {

    private final Context context;
    /**
     * Replaced by a fresh copy on each setData, so the caller's list can change afterwards without
     * altering the rows.
     */
    private List<MineCommissionBean.ItemsBean> items = new ArrayList<>();

    public MineCommissionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MineCommissionBean.ItemsBean> list) {
        // The list passed in must not be null; an empty list leaves the view with no rows.
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params, but RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_commission, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MineCommissionBean.ItemsBean item = items.get(position);
        holder.tvName.setText(item.getCname());
        holder.tvCompany.setText(item.getCcompany());
        // Labels the amount as the order amount with a yuan sign, e.g. 8000 shows "订单金额：￥8000".
        holder.tvOrderAccount.setText("订单金额：￥" + item.getOrderAccount());
        // The commission is shown with a leading plus, e.g. 120 shows "+120".
        holder.tvCommission.setText("+" + item.getCommission());
        holder.tvDate.setText(item.getCreateDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvCompany;
        private final TextView tvOrderAccount;
        private final TextView tvCommission;
        private final TextView tvDate;

        /**
         * Looks each view up once when the row is created, so a bind only sets text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvOrderAccount = itemView.findViewById(R.id.tv_order_account);
            tvCommission = itemView.findViewById(R.id.tv_commission);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
