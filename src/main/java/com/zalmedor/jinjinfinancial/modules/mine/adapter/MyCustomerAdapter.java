/*
 * Lists customers in a RecyclerView from one list the adapter owns for its lifetime: replacing
 * clears and refills it, appending adds to its end, and either way all rows redraw. Each bind
 * copies five fields of the customer at that position straight into text views, with no labels or
 * formatting.
 */
package com.zalmedor.jinjinfinancial.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.ClientInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "my customers" (我的客户): name and sex, phone, company and e-mail. setData replaces the
 * rows (first page, refresh, search), addData appends the next page.
 */
public class MyCustomerAdapter extends RecyclerView.Adapter<MyCustomerAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept as one final list, so setData and addData change its contents rather than swap it;
     * entries are copied in from the caller's lists.
     */
    private final List<ClientInfo.ListBean.ItemsBean> items = new ArrayList<>();

    public MyCustomerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClientInfo.ListBean.ItemsBean> list) {
        // Clearing before adding makes an empty list show no rows instead of the old ones.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ClientInfo.ListBean.ItemsBean> list) {
        items.addAll(list);
        // Redraws the whole list; e.g. a first page of 10 plus a second page of 10 gives 20 rows,
        // in arrival order.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClientInfo.ListBean.ItemsBean item = items.get(position);
        // Every field is set on each bind because a recycled row still holds the previous
        // customer's text.
        holder.tvName.setText(item.getCname());
        holder.tvSex.setText(item.getCsex());
        holder.tvPhone.setText(item.getCphone());
        holder.tvCompany.setText(item.getCcompany());
        holder.tvMail.setText(item.getCemail());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvSex;
        private final TextView tvPhone;
        private final TextView tvCompany;
        private final TextView tvMail;

        /**
         * Finds the five text views once per row, so later binds only set their text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvMail = itemView.findViewById(R.id.tv_mail);
        }
    }
}
