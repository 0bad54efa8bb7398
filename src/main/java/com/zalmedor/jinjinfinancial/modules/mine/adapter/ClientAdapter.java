/*
 * Shows customer records as collapsible cards in a RecyclerView. setItems replaces the list and
 * addItems extends it, and each then triggers a full refresh. onCreateViewHolder inflates one card
 * layout, and onBindViewHolder fills it from the record at that position. Tapping a card's header
 * opens or shuts its detail section and keeps the arrow image in step. Only the first card starts
 * open.
 */
package com.zalmedor.jinjinfinancial.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.TodayCustomerBean;
import com.zalmedor.jinjinfinancial.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 until data is given.
     */
    private List<TodayCustomerBean.ToBean> items = new ArrayList<>();

    public ClientAdapter(Context context) {
        this.context = context;
    }

    /**
     * After this call the adapter holds the caller's list itself, not a copy, so a later addItems
     * appends into that same list. customers must not be null, because getItemCount calls size on
     * it.
     */
    public void setItems(List<TodayCustomerBean.ToBean> customers) {
        items.clear();
        items = customers;
        notifyDataSetChanged();
    }

    /**
     * Appends and then redraws every row, not just the new range.
     */
    public void addItems(List<TodayCustomerBean.ToBean> customers) {
        this.items.addAll(customers);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createItemViewHolder is the only place holders are made, and it
        // always returns a ClientViewHolder.
        bindItem((ClientViewHolder) holder, position);
    }

    public ClientViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(context)
                .inflate(R.layout.rv_client_item, parent, false);
        return new ClientViewHolder(view);
    }

    /**
     * Every view is reset on each bind, because a recycled holder still shows the previous row's
     * text and open state.
     */
    public void bindItem(final ClientViewHolder holder, final int position) {
        TodayCustomerBean.ToBean item = items.get(position);
        holder.tvHeaderName.setText(item.getCname());
        // Open or shut is set from the position alone, so a card the user opened or closed goes
        // back to this rule whenever it is rebound, for example after scrolling or a refresh.
        if (position == 0) {
            holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.top));
            holder.llContent.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.down));
            holder.llContent.setVisibility(View.GONE);
        }
        holder.tvCustomerName.setText(item.getCname());
        holder.tvPhone.setText(item.getCphone());
        holder.tvMail.setText(item.getCemail());
        holder.tvCompany.setText(item.getCcompany());
        // cmajor is a JSON array of service names; all of them are shown, joined with "、".
        holder.tvService.setText(TextUtils.join("、", JsonUtils.parseList(item.getCmajor(), String.class)));
        holder.tvSex.setText(item.getCsex());
        holder.tvSituation.setText(item.getCsituation());

        // header toggles the detail section
        holder.llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility of the detail section is the only record of the card's
                // state; no per-item flag is kept.
                if (holder.llContent.getVisibility() == View.GONE) {
                    holder.llContent.setVisibility(View.VISIBLE);
                    holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.top));
                } else {
                    holder.llContent.setVisibility(View.GONE);
                    holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.down));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once per inflated card, so binding does no view searches.
     */
    class ClientViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHeaderName;
        private ImageView ivArrows;
        private TextView tvCustomerName;
        private TextView tvPhone;
        private TextView tvMail;
        private TextView tvCompany;
        private TextView tvSex;
        private TextView tvService;
        private TextView tvSituation;
        private LinearLayout llHead;
        private LinearLayout llContent;

        public ClientViewHolder(View itemView) {
            super(itemView);
            tvHeaderName = itemView.findViewById(R.id.tv_h_name);
            ivArrows = itemView.findViewById(R.id.iv_arrows);
            tvCustomerName = itemView.findViewById(R.id.tv_c_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvMail = itemView.findViewById(R.id.tv_mail);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvSex = itemView.findViewById(R.id.tv_sex);
            tvService = itemView.findViewById(R.id.tv_service);
            tvSituation = itemView.findViewById(R.id.tv_situation);
            llHead = itemView.findViewById(R.id.ll_head);
            llContent = itemView.findViewById(R.id.ll_content);
        }
    }

}
