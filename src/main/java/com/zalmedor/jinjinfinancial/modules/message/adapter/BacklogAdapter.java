/*
 * Supplies BacklogActivity's RecyclerView with expandable client cards. setItems replaces the
 * backing list and appendItems extends it, and both redraw every row. bindItem fills a
 * BacklogViewHolder from one item and attaches a header click that toggles the details section. On
 * each bind the first row is shown expanded and all others collapsed, so a toggled state is reset
 * whenever a row is rebound.
 */
package com.zalmedor.jinjinfinancial.modules.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.BacklogDataBean;
import com.zalmedor.jinjinfinancial.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class BacklogAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so that getItemCount returns 0 before data arrives. setItems later replaces
     * this reference with the list passed in.
     */
    private List<BacklogDataBean.PageResultBean.ItemsBean> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what inflateViewHolder builds,
        // which is always a BacklogViewHolder.
        bindItem((BacklogViewHolder) holder, position);
    }

    public BacklogAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置列表数据并刷新界面
     *
     * @param items 列表数据
     */
    public void setItems(List<BacklogDataBean.PageResultBean.ItemsBean> items) {
        // The current list is emptied, then the field points at the caller's list. Later
        // appendItems calls therefore add into that same list object.
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据并刷新界面
     *
     * @param items 列表数据
     */
    public void appendItems(List<BacklogDataBean.PageResultBean.ItemsBean> items) {
        // notifyDataSetChanged redraws every row, not just the appended range.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public BacklogViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_client_item, parent, false);
        return new BacklogViewHolder(view);
    }

    public void bindItem(BacklogViewHolder holder, int position) {
        final BacklogDataBean.PageResultBean.ItemsBean itemsBean = items.get(position);
        holder.tvHName.setText(itemsBean.getCname());

        // The expanded state depends on position alone. Row 0 opens with the top arrow; every
        // other row starts closed with the down arrow.
        if (position == 0) {
            holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.top));
            holder.llContent.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrows.setImageDrawable(context.getResources().getDrawable(R.mipmap.down));
            holder.llContent.setVisibility(View.GONE);
        }

        holder.tvCName.setText(itemsBean.getCname());
        holder.tvPhone.setText(itemsBean.getCphone());
        holder.tvMail.setText(itemsBean.getCemail());
        holder.tvCompany.setText(itemsBean.getCcompany());
        // cmajor holds a JSON array of strings, and only its first entry is shown. For example, a
        // two-entry array shows its first string in black, and an empty array shows a placeholder
        // message in red.
        List<String> list = JsonUtils.parseList(itemsBean.getCmajor(), String.class);
        if (list.size() != 0) {
            holder.tvService.setText(list.get(0));
            holder.tvService.setTextColor(context.getResources().getColor(R.color.text_black));
        } else {
            holder.tvService.setText("该客户未选择服务类型");
            holder.tvService.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.tvSex.setText(itemsBean.getCsex());
        holder.tvSituation.setText(itemsBean.getCsituation());

        // Each bind sets a new listener, replacing the one left by the row's previous item. It
        // flips only this holder's visibility and arrow and stores nothing in items, so the toggle
        // is lost when the row is rebound.
        holder.llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Holds the row's child views, looked up once when the view is inflated, so that bindItem
     * needs no lookups.
     */
    class BacklogViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHName;
        private ImageView ivArrows;
        private TextView tvCName;
        private TextView tvPhone;
        private TextView tvMail;
        private TextView tvCompany;
        private TextView tvService;
        private TextView tvSex;
        private TextView tvSituation;
        private LinearLayout llContent, llHead;

        public BacklogViewHolder(View itemView) {
            super(itemView);
            tvHName = itemView.findViewById(R.id.tv_h_name);
            ivArrows = itemView.findViewById(R.id.iv_arrows);
            tvCName = itemView.findViewById(R.id.tv_c_name);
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
