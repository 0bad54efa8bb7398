/*
 * Supplies AnnouncementActivity's RecyclerView with rows showing each announcement's title,
 * content and creation date. setItems replaces the backing list and appendItems extends it, and
 * both redraw the whole list. onCreateViewHolder and onBindViewHolder delegate to
 * inflateViewHolder and bindItem.
 */
package com.zalmedor.jinjinfinancial.modules.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Empty at first, so no rows are shown before the first reply.
     */
    private List<NoticeBean.MessageBean.ItemsBean> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns NoticeViewHolder instances built
        // by inflateViewHolder.
        bindItem((NoticeViewHolder) holder, position);
    }

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置列表数据并刷新界面
     *
     * @param items 列表数据
     */
    public void setItems(List<NoticeBean.MessageBean.ItemsBean> items) {
        // Empties the old list, then keeps the caller's list as the backing list, so appendItems
        // later adds into that same object.
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据并刷新界面
     *
     * @param items 列表数据
     */
    public void appendItems(List<NoticeBean.MessageBean.ItemsBean> items) {
        // Adds the new page after the existing rows and redraws them all.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public NoticeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_notifi_item, parent, false);
        return new NoticeViewHolder(view);
    }

    public void bindItem(NoticeViewHolder holder, int position) {
        NoticeBean.MessageBean.ItemsBean itemsBean = items.get(position);
        holder.tvTitle.setText(itemsBean.getTitle());
        holder.tvContent.setText(itemsBean.getContent());
        holder.tvTime.setText(itemsBean.getCreatDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three text views of one row, looked up once per inflated view.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
